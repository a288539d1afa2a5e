package unnamed;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

import manager2.TreeManager;
import manager2.vm.VMConst;

/**
 * The vMotion branch of the manager tree (root child 3): under it one node per center with its
 * hosts, then the standalone hosts, all labelled by address. refresh() reads the rows once from
 * HostRowProvider; the branch and the VMotion card both show them.
 */
public final class VMotionManager implements VMConst {
    static final String VMOTION_ROOT = "VMotion";
    // node type of the vMotion branch (TreeNodeData types 0..13 are the others)
    static final int VMOTION_TYPE = 14;

    public static VMotionManager instance = new VMotionManager();

    private Object[] rows = null;

    private VMotionManager() {
    }

    /**
     * The rows of the last refresh (HostRow), or null when there are none.
     */
    public Object[] getRows() {
        return rows;
    }

    /**
     * Reads the centers and hosts again and rebuilds the branch when their addresses changed.
     */
    public void refresh() {
        rows = HostRowProvider.INSTANCE.getDevices();
        DefaultMutableTreeNode rootNode = TreeManager.instance.rootNode;
        if (rootNode == null) {
            return;
        }
        DefaultMutableTreeNode vmNode = vmRoot(rootNode);
        if (vmNode == null) {
            vmNode = new DefaultMutableTreeNode(new TreeNodeData(VMOTION_ROOT, "", VMOTION_TYPE, 0, -1));
            rootNode.insert(vmNode, Math.min(3, rootNode.getChildCount()));
        }

        ArrayList labels = new ArrayList();
        for (int i = 0; rows != null && i < rows.length; i++) {
            HostRow row = (HostRow) rows[i];
            labels.add(row.centerAddress == null ? row.address : row.centerAddress + "/" + row.address);
        }
        ArrayList shown = new ArrayList();
        for (int i = 0; i < vmNode.getChildCount(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) vmNode.getChildAt(i);
            shown.add(node.toString());
            for (int j = 0; j < node.getChildCount(); j++) {
                shown.add(node.toString() + "/" + node.getChildAt(j).toString());
            }
        }
        if (labels.equals(shown)) {
            return;
        }

        vmNode.removeAllChildren();
        DefaultMutableTreeNode centerNode = null;
        for (int i = 0; rows != null && i < rows.length; i++) {
            HostRow row = (HostRow) rows[i];
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(
                    new TreeNodeData(row.address, row.address, VMOTION_TYPE, row.connected ? 0 : 1, -1));
            if (row.type == ProductType.Center) {
                vmNode.add(node);
                centerNode = node;
            } else if (row.centerAddress != null && centerNode != null) {
                centerNode.add(node);
            } else {
                vmNode.add(node);
            }
        }
        TreeManager.instance.notifyStructureChanged(vmNode);
    }

    private static DefaultMutableTreeNode vmRoot(DefaultMutableTreeNode rootNode) {
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getChildAt(i);
            if (isVMotionNode(node)) {
                return node;
            }
        }
        return null;
    }

    public static boolean isVMotionNode(DefaultMutableTreeNode node) {
        return node != null && (node.getUserObject() instanceof TreeNodeData)
                && ((TreeNodeData) node.getUserObject()).type == VMOTION_TYPE;
    }
}
