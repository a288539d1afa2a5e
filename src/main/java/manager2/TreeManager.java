/*
 * Keeps a Swing JTree of monitored hosts: a root whose first two children are LAN and WAN, each
 * holding agent nodes with ports, UPS devices, optional cabinets and modules, and inverter, STS or
 * rectifier children for some protocols. initialize clears or keeps the root, buildNodes fills it
 * from the two RemoteAgentRegistry instances and local AppSettings configuration, and on first
 * setup installs the renderer, listeners and scroll pane sizing. handleCommand applies insert,
 * remove and update messages to single branches, and updateAgentNode reconciles an existing agent
 * subtree in place, raising status 1 from module up to agent. Selection changes are queued through
 * ShowSelectedNodeTask, while handleSelectionChanged and selectNode write static Manager2
 * connection state and selectPath restores a selection from a saved path string. All of this runs
 * on the single static instance, with the loading flag holding back handleCommand while initialize
 * runs.
 */
package manager2;

import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import unnamed.AppSettings;
import unnamed.AreaManager;
import unnamed.RemoteAgentRegistry;
import unnamed.StatusUtils;
import unnamed.TreeNodeData;
import unnamed.JavaVersion;
import unnamed.BitUtil;
import unnamed.VMotionManager;

public class TreeManager
{
	/**
	 * Root of the model. After buildNodes, child 0 is LAN and child 1 is WAN, and selectAgent,
	 * handleCommand and getWanNode fetch those branches by position alone; selectPath also treats
	 * root children 2 and 3 as the area and VMotion views.
	 */
	public DefaultMutableTreeNode rootNode;
	/**
	 * Reloaded at the end of initialize so the JTree picks up the rebuilt structure;
	 * notifyStructureChanged forwards to it for changes to a single subtree.
	 */
	DefaultTreeModel treeModel;
	public JTree tree;
	JScrollPane scrollPane;
	/**
	 * Last selection path recorded by handleSelectionChanged. Its toString form, such as "[Root,
	 * LAN, host]", is the text that initialize and refresh hand to selectPath to restore the
	 * selection after a rebuild.
	 */
	public TreePath selectedPath = null;
	/**
	 * User object of the last selection that was visible. getSelectedType reads it directly, so a
	 * selection must have been handled before that call.
	 */
	TreeNodeData selectedInfo;
	/**
	 * Set to 1 for the whole of initialize and back to 0 at its end, even after an exception;
	 * handleCommand drops commands that arrive while it is 1.
	 */
	private int loading = 0;
	/**
	 * Agent popup that the mouse handler shows on a right or middle press over a WAN agent and
	 * hides on a plain click.
	 */
	JPopupMenu popupMenu = null;
	JMenuItem menuItem = null;
	/**
	 * Single shared instance; the constructor is private, so every caller goes through this field.
	 */
	public static TreeManager instance = new TreeManager();
	
	/**
	 * Filled by the MyRenderer constructor and used as the icon for nodes that VMotionManager
	 * recognises.
	 */
	public ImageIcon vmIcon;

	private TreeManager()
	{
	}
	
	/**
	 * Finds the first WAN agent whose address equals sIP, or, when neither address is numeric,
	 * which BitUtil.isSameHost treats as the same host. It re-syncs that subtree from the
	 * secondary registry and then redraws. Any exception from refresh is ignored.
	 */
	public final void selectAgent(String sIP)
	{
		// Assumes the WAN branch sits at index 1; the call throws if the root has fewer than two
		// children.
		DefaultMutableTreeNode nodeWAN = (DefaultMutableTreeNode) rootNode.getChildAt(1);
		int entryNo = nodeWAN.getChildCount();
		for(int i = 0; i < entryNo; i++)
		{
			DefaultMutableTreeNode nodeTemp = (DefaultMutableTreeNode)nodeWAN.getChildAt(i);
			TreeNodeData nodeObjTemp = (TreeNodeData)nodeTemp.getUserObject();
			if((nodeObjTemp.getIpAddress().equals(sIP))||
				(!BitUtil.isNumericAddress(nodeObjTemp.getIpAddress())&&
					!BitUtil.isNumericAddress(sIP)&&
						BitUtil.isSameHost(sIP, nodeObjTemp.getIpAddress())))
			{
				// Location 2 makes updateAgentNode read from the secondary (WAN) registry. Only
				// the first match is updated.
				updateAgentNode(nodeTemp, 2);
				break;
			}
		}
		
		try 
		{
			instance.refresh();
		} 
		catch (Exception e) 
		{
			
		}
	}
	
	/**
	 * Rebuilds the tree. With index 0 the old children are removed first. With index 1 the
	 * children are kept and the one-time setup of renderer, listeners and scroll pane runs. After
	 * building it reloads the model, restores the earlier selection or picks row 1, waits 500 ms
	 * and expands row 1.
	 */
	public final void initialize(int index)
	{
		// Raised before any change so that handleCommand, which reads rootNode's children by
		// position, holds off while the branches are missing or only partly built.
		loading = 1;
		if(index == 0)
		{
			try
			{
				rootNode.removeAllChildren();
			}
			catch(Exception e)
			{
			
			}
		}
		
		// buildNodes always appends new LAN and WAN nodes. Only index 0 empties the root first, so
		// with any other index they are added after whatever children are already there.
		buildNodes();	
		try
		{
			if(index == 1)
			{
				// A custom renderer picks icons by node type and status; the settings after it
				// allow one selected node at a time and show expand handles on top-level nodes.
				tree.setCellRenderer(new MyRenderer());
                tree.setEditable(false);
				tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
				tree.setExpandsSelectedPaths(true);
				tree.setShowsRootHandles(true);					

				JavaVersion.isLegacyModeDisabled();
				tree.addTreeSelectionListener
					(
						new TreeSelectionListener()
						{
							// Tree selection events are not handled here. A ShowSelectedNodeTask
							// is queued on the event thread, so the view switch runs after the
							// selection event has finished.
							public final void valueChanged(TreeSelectionEvent e)
							{
								SwingUtilities.invokeLater
								( 
									new ShowSelectedNodeTask(TreeManager.this)); 
							}
						}
					);
				tree.addMouseListener
				(
					new MouseAdapter()
					{
						public final void mousePressed(MouseEvent e)
						{
							// Every press inside the tree updates this shared timestamp, whichever
							// button is used.
							StatusUtils.lastRefreshMillis = System.currentTimeMillis();
							// In java.awt.event.InputEvent, 4 is BUTTON3_MASK and 8 is
							// BUTTON2_MASK. Exact equality means the right or middle button is
							// pressed with no modifier key held down.
							if((e.getModifiers() == 4) || (e.getModifiers() == 8))
							{
								// Works on the current selection, not on the node under the
								// pointer, so the menu belongs to whatever was selected before the
								// press.
								DefaultMutableTreeNode node = (DefaultMutableTreeNode)(tree.getLastSelectedPathComponent());
								if(node == null)
									return;
						
									// A depth-2 node whose parent is labelled "WAN" is a WAN agent
									// and gets the agent menu. AreaManager.showPopup runs after it
									// for every right or middle press on a selected node.
									if((node.getLevel() == 2)&&(node.getParent().toString().equals("WAN")))
									{
										popupMenu.setVisible(true);
										popupMenu.show(tree, e.getX(), e.getY());
									}
									AreaManager.showPopup(e, node);
							}
							else if((e.getClickCount() == 2)||(e.getClickCount() == 3))
							{
							}
							else
							{
								// Only a single press reaches this branch, since double and triple
								// clicks fall into the empty branch above; it closes this class's
								// popup and all three AreaManager popups.
								popupMenu.setVisible(false);
								AreaManager.areaPopupMenu.setVisible(false);
								AreaManager.groupPopupMenu.setVisible(false);
								AreaManager.devicePopupMenu.setVisible(false);
							}
						}
					}
				);	
			
			
				scrollPane.setViewportBorder(BorderFactory.createEtchedBorder());

				// Platform types 8 and 24 get a tree pane 150 pixels wide; all others get 160. The
				// height is 460 either way.
				if((Manager2.platformType == 8) ||
				   (Manager2.platformType == 24))
				{ 
					scrollPane.setPreferredSize(new Dimension(150, 460));
				}
				else
				{ 
					scrollPane.setPreferredSize(new Dimension(160, 460));
				}
                if (JavaVersion.isLegacyModeDisabled())
                {
				
                }
				
			}
			
			// Reloading fires a structure change for the whole model, so the JTree drops cached
			// rows for the nodes buildNodes replaced.
			treeModel.reload();
			
			// A saved path is matched by label through selectPath. Without one, row 1 is chosen,
			// which is the first root child when the root row is shown.
			if(selectedPath != null)
			{
				selectPath(selectedPath.toString());
			}
			else
			{
				tree.setSelectionPath(tree.getPathForRow(1));
			}
			
			try
			{
				// Pauses the calling thread for half a second before expanding row 1. An interrupt
				// is swallowed and the expansion still happens.
				Thread.sleep(500);
			}
			catch(Exception e)
			{
			}
			tree.expandPath(tree.getPathForRow(1));
		}
		catch(Exception e)
		{
		}

		// Reached even when the try block above failed, since its exceptions are caught, so
		// loading never stays at 1 after initialize returns.
		loading = 0;
	}
	
	/**
	 * Appends a LAN and a WAN node to rootNode and fills them. LAN gets an optional local-host
	 * node first, then one node per primary-registry agent; WAN gets one node per
	 * secondary-registry agent. AreaManager is refreshed only on Java 5 or newer, and
	 * VMotionManager always.
	 */
	private void buildNodes()
	{
		try
		{
			// add the initial LAN and WAN nodes to rootNode
			DefaultMutableTreeNode nodeLocal =  new DefaultMutableTreeNode(new TreeNodeData("LAN", "", "", 1));
			rootNode.add(nodeLocal);
			DefaultMutableTreeNode nodeInternet = new DefaultMutableTreeNode(new TreeNodeData("WAN", "", 2, 0, 1));
			rootNode.add(nodeInternet);
			
			RemoteAgentRegistry lanAgents = RemoteAgentRegistry.getPrimaryInstance();
			RemoteAgentRegistry wanAgents = RemoteAgentRegistry.getSecondaryInstance();
			
			int localPCNo = lanAgents.agents.size();
			int netPCNo = wanAgents.agents.size();
			
			DefaultMutableTreeNode[] nodePC = null;
			// When configuration key 101 for this platform equals 1 the local host gets a node of
			// its own, so the LAN array needs one extra slot.
			if(AppSettings.getConfigValue(Manager2.platformType, 101, -1, 0) ==
				1)
			{
				nodePC = new DefaultMutableTreeNode[localPCNo+1];
			}
			else
			{
				nodePC = new DefaultMutableTreeNode[localPCNo];
			}
			
			DefaultMutableTreeNode[] nodeInternetPC = new DefaultMutableTreeNode[netPCNo];
			int agentIndex = 0;

			if(AppSettings.getConfigValue(Manager2.platformType, 101, -1, 0) ==
				1)
			{
				// The local node takes slot 0 and agentIndex starts the registry agents at 1, so
				// they follow it in the array and in the tree.
				nodePC[0] = createLocalNode();
				nodeLocal.add(nodePC[0]);
				agentIndex++;
			}
			
			for(int i = 0; i < localPCNo; i++)
			{
				// create PC node
				RemoteAgent agent = lanAgents.getAgent(i);
				nodePC[agentIndex] = createAgentNode(agent, 0);
				// createAgentNode returns null for a null agent. Such entries are left out of the
				// tree, but agentIndex still advances so the array stays in step with the
				// registry.
				if(nodePC[agentIndex] != null)
				{
					nodeLocal.add(nodePC[agentIndex]);	
				}	
				agentIndex++;
			}
			
			agentIndex = 0;
			for(int i = 0; i < netPCNo; i++)
			{
				// create PC node
				RemoteAgent agent = wanAgents.getAgent(i);
				nodeInternetPC[agentIndex] = createAgentNode(agent, 1);
				// Not checked for null. A null node makes DefaultMutableTreeNode.add throw
				// IllegalArgumentException, and the catch below then ends the WAN loop, leaving
				// later agents out.
				nodeInternet.add(nodeInternetPC[agentIndex]);	
				agentIndex++;
			}
			
		}
		catch(Exception e)
		{
			// Nodes added before the exception stay in the tree, and the area and VMotion
			// refreshes below still run.
			e.printStackTrace();
		}

		if (JavaVersion.isJava5OrNewer())
		{
			new AreaManager().refresh();
		}
		
	    JavaVersion.isFeatureThreeEnabled();
	    VMotionManager.instance.refresh();
	}

	/**
	 * Builds a new subtree for one registry agent: agent, then one node per non-null port, then
	 * one per non-null device. Modules or cabinets are added only when a port has exactly one
	 * device. location is passed to every TreeNodeData made here. A node gets status 1 when an
	 * alarm or abnormal module is found under it, and so does every ancestor up to the agent;
	 * otherwise status stays as constructed.
	 */
	public static DefaultMutableTreeNode createAgentNode(RemoteAgent agent, int location)
	{
		// These arrays take at most 6 ports and 129 devices per port; port and device indices must
		// stay below those bounds.
		DefaultMutableTreeNode[] nodePort = new DefaultMutableTreeNode[6];
		DefaultMutableTreeNode[][] nodeUPS = new DefaultMutableTreeNode[6][129];

		if(agent==null)
		{
			return null;
		}
		
		String hostName = agent.getHostName();
		// The label falls back from host name to IP address to "Unknown Host", so a null or empty
		// name never becomes the node text.
		if(hostName==null || hostName.equals(""))
		{
			hostName = agent.getIpAddress();
		}
		
		if(hostName==null || hostName.equals(""))
		{
			hostName = "Unknown Host";
		}
		
		String sNodeIP = agent.getIpAddress();
		TreeNodeData nodeAgentObj = new TreeNodeData(hostName, sNodeIP, 4, 0, location);
		DefaultMutableTreeNode nodePC = new DefaultMutableTreeNode(nodeAgentObj);
	
		// An agent whose network is lost is shown as a bare abnormal node with no ports, since its
		// port data is not read at all.
		if(agent.isRemoteAgentNetworkLost())
		{
			nodeAgentObj.setStatus(1);        //abnormal
			return nodePC;
		}
			
		int iPortNo = agent.getPortNo();			
		for(int portCfgIndex = 0; portCfgIndex < iPortNo; portCfgIndex++)
		{
			Port port = agent.getPort(portCfgIndex);
			// A null port adds no node and leaves its array slot null; the devices under it are
			// skipped as well.
			if(port != null)
			{
				String sPortName = port.getPortName();
				if((sPortName == null)||(sPortName.equals("")))
				{
					sPortName = "Unknown Port";
				}
				int iPortIndex = port.getPortIndex();
				
				TreeNodeData nodePortObj = new TreeNodeData(sPortName, sNodeIP, 5, 0, location);
				nodePort[portCfgIndex] = new DefaultMutableTreeNode(nodePortObj);		
				nodePC.add(nodePort[portCfgIndex]);
				
				int iUPSNo = port.getDeviceNo();			

				for(int upsIndex = 0; upsIndex < iUPSNo; upsIndex++)
				{
					Device device = port.getDevice(upsIndex);
					if(device != null)
					{
						String model = device.getModel();
						if((model == null)||(model.equals("")))
						{
							model = "Unknown UPS";
						}
						// The final UPS label is built by BitUtil.formatUpsName from the model (or
						// "Unknown UPS"), the device's integer address and its serial.
						model = BitUtil.formatUpsName(model, device.getCmcAddrInt(), device.getSerial());
						
						TreeNodeData nodeUPSObj = new TreeNodeData(model, sNodeIP, 6, 0, location);
						nodeUPS[portCfgIndex][upsIndex] = new DefaultMutableTreeNode(nodeUPSObj);
						nodePort[portCfgIndex].add(nodeUPS[portCfgIndex][upsIndex]);
						
						int protocol = device.getProtocol();
						// Protocol 14 always gets three fixed children, Inverter, STS and
						// Rectifier; protocol 25 gets only Inverter. handleSelectionChanged routes
						// node types 11 to 13 to the port view.
						if(protocol == 14)
						{
							DefaultMutableTreeNode inverter = new DefaultMutableTreeNode(new TreeNodeData("Inverter", sNodeIP, 11, 0, location));
							nodeUPS[portCfgIndex][upsIndex].add(inverter);

							DefaultMutableTreeNode STS = new DefaultMutableTreeNode(new TreeNodeData("STS", sNodeIP, 12, 0, location));
							nodeUPS[portCfgIndex][upsIndex].add(STS);

							DefaultMutableTreeNode rectifier = new DefaultMutableTreeNode(new TreeNodeData("Rectifier", sNodeIP, 13, 0, location));
							nodeUPS[portCfgIndex][upsIndex].add(rectifier);
						}
						else if(protocol == 25)
						{
							DefaultMutableTreeNode inverter = new DefaultMutableTreeNode(new TreeNodeData("Inverter", sNodeIP, 11, 0, location));
							nodeUPS[portCfgIndex][upsIndex].add(inverter);
						}

						int status = device.getStatus();
						
						int extStatus = device.getExtendStatus();
						int mode = device.getWorkingMode();
						// Any nonzero alarm level marks the UPS, its port and the agent abnormal;
						// a zero level changes nothing.
						if(StatusUtils.getAlarmLevel(protocol, status, extStatus, mode, Manager2.resourceBundle)!=0)
						{
							nodeUPSObj.setStatus(1);        //abnormal
							nodePortObj.setStatus(1);        //abnormal
							nodeAgentObj.setStatus(1);        //abnormal
						}
						
						// Module and cabinet children are built only when this port has exactly
						// one device, since the cabinet bitmask comes from the port and not from
						// the device.
						if(iUPSNo == 1)
						{
							// For protocol 6, bits 0 to 5 of the port's cabinet status say which
							// modules exist. For example 0b000101 adds Module1 and Module3, and
							// their statuses are read with the 1-based indices 1 and 3.
							if(protocol == 6)
							{
								int modExistStatus = port.getCabinetStatus();
								for(int modIndex = 0; modIndex < 6; modIndex++)
								{
									if((modExistStatus & (1 << modIndex)) != 0)
									{
										String modName = "Module";
										modName += String.valueOf(modIndex+ 1);
										TreeNodeData nodeModuleObj = new TreeNodeData(modName, sNodeIP, 7, 0, location);
										DefaultMutableTreeNode modNode = new DefaultMutableTreeNode(nodeModuleObj);
										nodeUPS[portCfgIndex][upsIndex].add(modNode);
										
										int moduleStatus = device.getModuleStatus(modIndex + 1);
										if(AppSettings.isAbnormal(moduleStatus))
										{
											nodeModuleObj.setStatus(1);        //abnormal
											nodeUPSObj.setStatus(1);        //abnormal
											nodePortObj.setStatus(1);        //abnormal
											nodeAgentObj.setStatus(1);        //abnormal
										}
									}
								}
							}
							else if((protocol == 8)||(protocol == 17))
							{
								// Counts the set bits among the low 8 and keeps the highest one.
								// For bitmask 0b0100, cabNo ends at 1 and cabIndex at 2.
								int cabinetExistStatus = port.getCabinetStatus();
								int cabNo = 0;
								int cabIndex = -1;
								for(int p = 0; p < 8; p++)
								{
									if((cabinetExistStatus & (1 << p)) != 0)
									{
										cabNo++;
										cabIndex = p;
									}
								}
								
								boolean showCabibet = port.isCabinetShow();
								// With exactly one cabinet and cabinet display off, modules hang
								// directly under the UPS. Each cabinet owns 16 status slots, so
								// cabinet 2, module q = 3 reads status index (2<<4)+3+1 = 36.
								if((cabNo == 1) && (showCabibet == false))
								{
									int modExistStatus = device.getModuleExistStatus(cabIndex);
									for(int q = 0; q < 16; q++)
									{
										if((modExistStatus & (1 << q)) != 0)
										{
											String tmpString = "Module";
											tmpString += (String.valueOf(q + 1));
											TreeNodeData nodeModuleObj = new TreeNodeData(tmpString, sNodeIP, 7, 0, location);
											DefaultMutableTreeNode modNode = new DefaultMutableTreeNode(nodeModuleObj);
											nodeUPS[portCfgIndex][upsIndex].add(modNode);
											
											int moduleStatus = device.getModuleStatus((cabIndex<<4) + q + 1);
											if(AppSettings.isAbnormal(moduleStatus))
											{
												nodeModuleObj.setStatus(1);        //abnormal
												nodeUPSObj.setStatus(1);        //abnormal
												nodePortObj.setStatus(1);        //abnormal
												nodeAgentObj.setStatus(1);        //abnormal
											}
										}
									}									
								}
								else
								{
									// Otherwise each present cabinet gets a Cabinet node holding
									// its modules, and an abnormal module also marks its cabinet.
									// The loop reuses cabIndex, so the value from the counting
									// pass is no longer needed here.
									for(cabIndex = 0; cabIndex < 8; cabIndex++)
									{
										if((cabinetExistStatus & (1 << cabIndex)) != 0)
										{
											int modExistStatus = device.getModuleExistStatus(cabIndex);
											String cabName = "Cabinet";
											cabName += String.valueOf(cabIndex+ 1);
											TreeNodeData nodeCabinetObj = new TreeNodeData(cabName, sNodeIP, 8, 0, location);
											DefaultMutableTreeNode canbNode = new DefaultMutableTreeNode(nodeCabinetObj);
				
											for(int modIndex = 0; modIndex < 16; modIndex++)
											{
												if((modExistStatus & (1 << modIndex)) != 0)
												{
													cabName = "Module";
													cabName += String.valueOf(modIndex+ 1);
													TreeNodeData nodeModuleObj = new TreeNodeData(cabName, sNodeIP, 7, 0, location);
													DefaultMutableTreeNode modNode = new DefaultMutableTreeNode(nodeModuleObj);
													canbNode.add(modNode);
													
													int moduleStatus = device.getModuleStatus((cabIndex << 4) + modIndex + 1);
													if(AppSettings.isAbnormal(moduleStatus))
													{
														nodeModuleObj.setStatus(1);        //abnormal
														nodeCabinetObj.setStatus(1);        //abnormal
														nodeUPSObj.setStatus(1);        //abnormal
														nodePortObj.setStatus(1);        //abnormal
														nodeAgentObj.setStatus(1);        //abnormal
													}
												}
											}
				
											// The cabinet node is attached even when its module
											// bitmask is zero, so an empty cabinet still shows up.
											nodeUPS[portCfgIndex][upsIndex].add(canbNode);
										}
									}
								}
							}
						}
					}
				}	
			}
		}

		return nodePC;
	}
	
	/**
	 * Parses a path string shaped like TreePath.toString, "[Root, WAN, host, port, UPS]". The
	 * commas are counted as the depth, up to 5, and each segment is cut from two characters after
	 * a comma, which skips the space the format puts there. A label with a comma inside adds a
	 * level and shifts the segments. A malformed string, or one that names no existing node,
	 * selects row 1. Matches at depth 2 and 3 call selectNode, which updates connection state and
	 * not the JTree selection.
	 */
	private void selectPath(String streePath)
	{
		boolean selectionOk = false;
		boolean nodeError=false;
		int level = 0;
		int firstComma = 0;
		int secondComma = 0;
		int thirdComma = 0;
		int fourthComma = 0;
		int fifthComma = 0;
		TreePath path = null;
		
		// The string must start with '[' and end with ']'. A null string skips the check, and an
		// empty one makes charAt throw.
		if((streePath != null)&&(streePath.charAt(0) == '['))
		{
			if(streePath.charAt(streePath.length()-1) == ']')
			{
				selectionOk = true;
				if((firstComma = streePath.indexOf(',', 0)) != -1)
				{
					level++;
					if((secondComma = streePath.indexOf(',', firstComma+1)) != -1)
					{
						level++;
						if((thirdComma = streePath.indexOf(',', secondComma+1)) != -1)
						{
							level++;
							if((fourthComma = streePath.indexOf(',', thirdComma+1)) != -1)
							{
								level++;
								if((fifthComma = streePath.indexOf(',', fourthComma+1)) != -1)
								{
									level++;
								}
							}
						}
					}
				}
			}
		}
		
		if(selectionOk == false)
		{
			path = tree.getPathForRow(1);
			tree.setSelectionPath(path);
			return;
		}
		
		// Depth 0 is just "[Root]": it selects the root row if the text equals the root label.
		if(level == 0)
		{
			String s = streePath.substring(1, streePath.length()-1);
			if(s.equals(this.rootNode.getRoot().toString()))
			{
				path = tree.getPathForRow(0);
				tree.setSelectionPath(path);
			}
			else
			{
				nodeError = true;
			}
		}
		else if(level == 1)
		{
			// For "[Root, WAN]", s is "Root" and sValue2 is "WAN". The loop finds the matching
			// root child: child 1 shows the table view, 2 shows the area view, 3 the VMotion view,
			// and 0 (LAN) selects row 1 and returns.
			String s = streePath.substring(1, firstComma);
			String sValue2 = streePath.substring(firstComma+2, streePath.length()-1);

			if(s.equals(this.rootNode.getRoot().toString()))
			{
				int count = this.rootNode.getRoot().getChildCount();
				int rootIndex = 0;
				for(; rootIndex < count; rootIndex++)
				{
					if(sValue2.equals(this.rootNode.getRoot().getChildAt(rootIndex).toString()))
					{
						break;
					}
				}
				if(rootIndex != count)
				{
					if(rootIndex == 1)
					{
						Manager2.showTableView();
					}
					else if(rootIndex == 2)
					{
						AreaManager.showAreaView((DefaultMutableTreeNode)rootNode.getChildAt(2));
					}
					else if(rootIndex == 3)
					{
						Manager2.showVMotionView();
					}
					else
					{
						path = tree.getPathForRow(1);
						tree.setSelectionPath(path);
						return;
					}
				}
				else
				{
					nodeError = true;
				}
			}
			else
			{
				nodeError = true;
			}
		}
		else if(level == 2)
		{
			// Depth 2, for example "[Root, LAN, host1]": the third segment is looked up among the
			// children of the matched LAN, WAN or area branch.
			String s = streePath.substring(1, firstComma);
			String sValue2 = streePath.substring(firstComma+2, secondComma);
			String sValue3 = streePath.substring(secondComma+2, streePath.length()-1);

			if(s.equals(this.rootNode.getRoot().toString()))
			{
				int count = this.rootNode.getRoot().getChildCount();
				int rootIndex = 0;
				for(rootIndex = 0; rootIndex < count; rootIndex++)
				{
					if(sValue2.equals(this.rootNode.getRoot().getChildAt(rootIndex).toString()))
					{
						break;
					}
				}
				if(rootIndex == count)
				{
					nodeError = true;
				}
				else
				{
					if(rootIndex == 0)
					{
						count = this.rootNode.getChildAt(0).getChildCount();
						int childIndex = 0;
						for(childIndex = 0; childIndex < count; childIndex++)
						{
							if(sValue3.equals(this.rootNode.getChildAt(0).getChildAt(childIndex).toString()))
							{
								break;
							}
						}
						if(childIndex >= count)
						{
							nodeError = true;
						}
						else
						{
							// selectNode switches Manager2 to this agent before the table view is
							// shown, so the table reads the right host.
							selectNode((DefaultMutableTreeNode) this.rootNode.getChildAt(0).getChildAt(childIndex));
							Manager2.showTableView();
						}
					}
					else if(rootIndex == 1)
					{
						count = this.rootNode.getChildAt(1).getChildCount();
						int childIndex = 0;
						for(childIndex = 0; childIndex < count; childIndex++)
						{
							if(sValue3.equals(this.rootNode.getChildAt(1).getChildAt(childIndex).toString()))
							{
								break;
							}
						}
						if(childIndex >= count)
						{
							nodeError = true;
						}
						else
						{
							selectNode((DefaultMutableTreeNode) this.rootNode.getChildAt(1).getChildAt(childIndex));
							Manager2.showTableView();
						}
					}
					else if(rootIndex == 2)
					{
						if(rootNode.getChildAt(2) == null)
						{
							return;
						}
						count = this.rootNode.getChildAt(2).getChildCount();
						int childIndex = 0;
						for(childIndex = 0; childIndex < count; childIndex++)
						{
							if(sValue3.equals(this.rootNode.getChildAt(2).getChildAt(childIndex).toString()))
							{
								break;
							}
						}
						if(childIndex < count)
						{
							DefaultMutableTreeNode node = (DefaultMutableTreeNode) this.rootNode.getChildAt(2).getChildAt(childIndex);
							// Builds a key such as "[Area,Group1]", with no spaces, and selects
							// the node only when AppSettings.lookupPath returns -1 for it. A
							// branch-2 path with no match leaves nodeError unset.
							String tmpStr = "[";
							tmpStr += node.getParent().toString();
							tmpStr += ",";
							tmpStr += node.toString();
							tmpStr += "]";
							new AppSettings();
							if(AppSettings.lookupPath(tmpStr) == -1)
							{
								selectNode(node);
								Manager2.showTableView();
							}
						}					
					}
					else
					{
						nodeError = true;
					}
				}
			}
			else
			{
				nodeError = true;
			}
		}
		else if(level == 3)
		{
			// Depth 3 adds a port segment. rootIndex is reused as the agent index and tmpIndex as
			// the port index.
			String s = streePath.substring(1, firstComma);
			String sValue2 = streePath.substring(firstComma+2, secondComma);
			String sValue3 = streePath.substring(secondComma+2, thirdComma);
			String sValue4 = streePath.substring(thirdComma+2, streePath.length()-1);
			
			if(s.equals(this.rootNode.getRoot().toString()))
			{
				int count = this.rootNode.getRoot().getChildCount();
				int rootIndex = 0;
				for(rootIndex = 0; rootIndex < count; rootIndex++)
				{
					if(sValue2.equals(this.rootNode.getRoot().getChildAt(rootIndex).toString()))
					{
						break;
					}
				}
				if(rootIndex == count)
				{
					nodeError = true;
				}
				else
				{
					if(rootIndex == 0)
					{
						count = this.rootNode.getChildAt(0).getChildCount();
						for(rootIndex = 0; rootIndex < count; rootIndex++)
						{
							if(sValue3.equals(this.rootNode.getChildAt(0).getChildAt(rootIndex).toString()))
							{
								break;
							}
						}
						if(rootIndex >= count)
						{
							nodeError = true;
						}
						else
						{
							count = this.rootNode.getChildAt(0).getChildAt(rootIndex).getChildCount();
							int tmpIndex = 0;
							for(tmpIndex = 0; tmpIndex < count; tmpIndex++)
							{
								if(sValue4.equals(this.rootNode.getChildAt(0).getChildAt(rootIndex).getChildAt(tmpIndex).toString()))
								{
									selectNode((DefaultMutableTreeNode) this.rootNode.getChildAt(0).getChildAt(rootIndex).getChildAt(tmpIndex));
									Manager2.showTableView();
									break;
								}
							}
							if(tmpIndex >= count)
							{
								nodeError = true;
							}
						}
					}
					else if(rootIndex == 1)
					{
						count = this.rootNode.getChildAt(1).getChildCount();
						for(rootIndex = 0; rootIndex < count; rootIndex++)
						{
							if(sValue3.equals(this.rootNode.getChildAt(1).getChildAt(rootIndex).toString()))
							{
								break;
							}
						}
						if(rootIndex >= count)
						{
							nodeError = true;
						}
						else
						{
							count = this.rootNode.getChildAt(1).getChildAt(rootIndex).getChildCount();
							int tmpIndex = 0;
							for(tmpIndex = 0; tmpIndex < count; tmpIndex++)
							{
								if(sValue4.equals(this.rootNode.getChildAt(1).getChildAt(rootIndex).getChildAt(tmpIndex).toString()))
								{
									selectNode((DefaultMutableTreeNode) this.rootNode.getChildAt(1).getChildAt(rootIndex).getChildAt(tmpIndex));
									Manager2.showTableView();
									break;
								}
							}
							if(tmpIndex >= count)
							{
								nodeError = true;
							}
						}
					}
					else if(rootIndex == 2)
					{
					}
					else
					{
						nodeError = true;
					}
				}
			}
			else
			{
				nodeError = true;
			}
		}
		else if((level == 4)||(level == 5))
		{
			// Depth 4 and 5 walk branch, agent and port by label, then match the device segment by
			// the text inside its first parentheses. A child "UPS1 (3)" matches sValue5 "UPS1 (3)"
			// because both yield "3", and its position goes to Manager2.setUpsIndex. The names
			// upsIndex and childIndex hold the port and agent positions.
			String s = streePath.substring(1, firstComma);
			String sValue2 = streePath.substring(firstComma+2, secondComma);
			String sValue3 = streePath.substring(secondComma+2, thirdComma);
			String sValue4 = streePath.substring(thirdComma+2, fourthComma);
			String sValue5 = null;
			String sValue6 = null;
			if(level == 4)
			{
				sValue5 = streePath.substring(fourthComma+2, streePath.length()-1);
			}
			else if(level == 5)
			{
				sValue5 = streePath.substring(fourthComma+2, fifthComma);
				sValue6 = streePath.substring(fifthComma+2, streePath.length()-1);
			}
			
			if(s.equals(this.rootNode.getRoot().toString()) == false)
			{
				nodeError = true;
			}
			else
			{
				int count = this.rootNode.getRoot().getChildCount();
				int rootIndex = 0;
				for(rootIndex = 0; rootIndex < count; rootIndex++)
				{
					if(sValue2.equals(this.rootNode.getRoot().getChildAt(rootIndex).toString()))
					{
						break;
					}
				}
				if(rootIndex < count)
				{
					count = this.rootNode.getChildAt(rootIndex).getChildCount();
					int childIndex = 0;
					for(childIndex = 0; childIndex < count; childIndex++)
					{
						if(sValue3.equals(this.rootNode.getChildAt(rootIndex).getChildAt(childIndex).toString()))
						{
							break;
						}
					}
					if(childIndex < count)
					{
						count = this.rootNode.getChildAt(rootIndex).getChildAt(childIndex).getChildCount();
						int upsIndex = 0;
						for(upsIndex = 0; upsIndex < count; upsIndex++)
						{
							if(sValue4.equals(this.rootNode.getChildAt(rootIndex).getChildAt(childIndex).getChildAt(upsIndex).toString()))
							{
								break;
							}
						}
						if(upsIndex < count)
						{
							count = this.rootNode.getChildAt(rootIndex).getChildAt(childIndex).getChildAt(upsIndex).getChildCount();
							int index = 0;
							for(index = 0; index < count; index++)
							{
								s = rootNode.getChildAt(rootIndex).getChildAt(childIndex).getChildAt(upsIndex).getChildAt(index).toString();
								int tmpIndex1=0, tmpIndex2=0, tmpIndex3=0, tmpIndex4=0;
								// a child without an address in brackets ends the search
								if((tmpIndex1 = s.indexOf('(', 0)) == -1)
								{
									break;
								}
								if((tmpIndex2 = s.indexOf(')', tmpIndex1+1)) != -1)
								{
									String sAddress1 = s.substring(tmpIndex1+1, tmpIndex2);
									String sAddress2 = null;
									// A device segment with no '(' sets UPS index 0 and stops.
									// index is then below count, so it counts as a match.
									if((tmpIndex3 = sValue5.indexOf('(', 0)) == -1)
									{
										Manager2.setUpsIndex(0);
										break;
									}
									if((tmpIndex4 = sValue5.indexOf(')', tmpIndex3+1)) != -1)
									{
										sAddress2 = sValue5.substring(tmpIndex3+1, tmpIndex4);
										if(sAddress1.equals(sAddress2))
										{
											Manager2.setUpsIndex(index);
											break;
										}
									}
								}
							}
						
							// index equals count only when every child had parentheses and none
							// matched.
							if(index == count)
							{
								nodeError = true;
							}
							else
							{
								if(level == 5)
								{
									// At depth 5 the module segment is looked for under the port's
									// first child (index 0), not under the device matched above. A
									// miss only flags an error; a hit selects nothing further.
									count = this.rootNode.getChildAt(rootIndex).getChildAt(childIndex).getChildAt(upsIndex).getChildAt(0).getChildCount();
									int modIndex = 0;
									for(modIndex = 0; modIndex < count; modIndex++)
									{
										if(sValue6.equals(this.rootNode.getChildAt(rootIndex).getChildAt(childIndex).getChildAt(upsIndex).getChildAt(0).getChildAt(modIndex).toString()))
										{
											break;
										}
									}
									if(modIndex == count)
									{
										nodeError = true;
									}
								}
							}
						}
						else
						{
							nodeError = true;
						}
					}
					else
					{
						nodeError = true;
					}
				}
				else
				{
					nodeError = true;
				}			
			}
		}
		
		// Any failed match falls back to row 1, the same as a malformed string.
		if(nodeError)
		{
			path = tree.getPathForRow(1);
			tree.setSelectionPath(path);
		}
	}
	
	public final void handleCommand(String sInfo)
	{
		if ((sInfo == null) || (sInfo.equals("")))
		{
			return;
		}
		int iAction = 0;
		int iPos = 0;
		int firstComma = sInfo.indexOf(',', 0);
		int secondComma = sInfo.indexOf(',', firstComma + 1);
		if ((firstComma == -1) || (secondComma == -1))
		{
			return;
		}

		String sIP = null;
		try
		{
			// A non-numeric action or position makes parseInt throw, and the message is ignored.
			iAction = Integer.parseInt(sInfo.substring(0, firstComma));
			iPos = Integer.parseInt(sInfo.substring(firstComma + 1, secondComma));
			sIP = sInfo.substring(secondComma + 1, sInfo.length());
		} 
		catch (Exception e)
		{
			return;
		}
		if ((sIP == null) || (sIP.equals("")))
		{
			return;
		}
		
		// The placeholder text CURRENT_VIEW_IP stands for the host shown now,
		// Manager2.currentAddress.
		if (sIP.equals("CURRENT_VIEW_IP"))
		{
			sIP = Manager2.currentAddress;
		}

		if (loading == 1)
        {
			// A command arriving during initialize waits through at most one 50 ms sleep; the
			// check after the block then drops it if loading is still set.
			long nowTime = System.currentTimeMillis();
			if ((loading == 1) && (System.currentTimeMillis() - nowTime >= 5000))
			{
				return; // If more than five seconds fail, return.
			} 
			else
			{
				try
				{
					Thread.sleep(50L);
				} 
				catch (Exception e)
				{
				}
			}				
		}

		if (loading == 1)
		{
			return;
		}

		try
		{
	        // Both LAN and WAN must exist, because the lines below fetch children 0 and 1
	        // directly.
	        if (rootNode.getChildCount() < 2)
	        {
	            return;
	        }
		} 
		catch (Exception e)
		{
			return;
		}

		DefaultMutableTreeNode nodeTemp;
		TreeNodeData nodeObjTemp;

		int entry;
		DefaultMutableTreeNode nodeLAN = (DefaultMutableTreeNode) rootNode.getChildAt(0);
		DefaultMutableTreeNode nodeWAN = (DefaultMutableTreeNode) rootNode.getChildAt(1);

		switch (iPos)
		{
		case 0: //local host
		{
			switch (iAction)
			{
			case 1: //insert

				// The local node is built before the duplicate check. It is inserted at the front
				// of LAN only when LAN's first child has a different label, and the area view is
				// refreshed either way.
				nodeTemp = createLocalNode();

				AreaManager.areaView.refresh();

				if ((nodeLAN.getChildCount() > 0)&&
				    (nodeTemp.toString().equals(nodeLAN.getChildAt(0).toString())))
				{
					return;
				}
				nodeLAN.insert(nodeTemp, 0);
				VMotionManager.instance.refresh();
				break;

			case 2: //remove
				if (nodeLAN.getChildCount() <= 0)
				{
					
				}
				else
				{
					nodeTemp = (DefaultMutableTreeNode) nodeLAN.getChildAt(0);
					nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
					// Only LAN's first child is examined and removed, and only when its address
					// equals the local IP, since a local insert always goes to position 0.
					if((nodeObjTemp.getIpAddress().equals(AppSettings.getLocalIpAddress())))
					{
						nodeLAN.remove(0);
					}
				}

				AreaManager.areaView.refresh();
				VMotionManager.instance.refresh();
				break;

			case 3: //update

				if (nodeLAN.getChildCount() > 0)
				{
					nodeTemp = (DefaultMutableTreeNode) nodeLAN.getChildAt(0);
					nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
					if(nodeObjTemp.getIpAddress().equals(AppSettings.getLocalIpAddress()))
					{
						// Location 0 makes updateAgentNode read ports and devices from local
						// configuration instead of a registry.
						updateAgentNode(nodeTemp, 0);
					}
				}

				break;
			}
			break;
		}
		case 1: //lan host
		{
			switch (iAction)
			{
				case 1: //insert
	
					// Only addresses the primary registry knows are inserted. containsIp rejects
					// an address already under LAN, so a repeated insert adds nothing.
					RemoteAgent agent = RemoteAgentRegistry.getPrimaryInstance().findAgentByIp(sIP);
					if (agent != null)
					{
						if(TreeManager.containsIp(rootNode.getChildAt(0), sIP))
						{
							break;
						}
						nodeTemp = createAgentNode(agent, 0);
						if (nodeTemp == null)
						{
							break;
						}
						nodeLAN.add(nodeTemp);
					}
					break;
				   
				case 2: //remove
	
					entry = nodeLAN.getChildCount();
					// Removes the first LAN child whose address equals sIP exactly, then stops, so
					// a duplicate entry would need another command.
					for (int i = 0; i < entry; i++)
					{
						nodeTemp = (DefaultMutableTreeNode) nodeLAN.getChildAt(i);
						nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
						if (nodeObjTemp.getIpAddress().equals(sIP))
						{
							nodeLAN.remove(i);
							break;
						}
					}
					break;
	
				case 3: //update
	
					entry = nodeLAN.getChildCount();
					for (int i = 0; i < entry; i++)
					{
						nodeTemp = (DefaultMutableTreeNode) nodeLAN.getChildAt(i);
						nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
						if (nodeObjTemp.getIpAddress().equals(sIP))
						{
							updateAgentNode(nodeTemp, 1);
							break;
						}
					}
					break;
			}
			break;
		}
		case 2: //wan host
		{
			switch (iAction)
			{
				case 1: //insert
					RemoteAgent agent = RemoteAgentRegistry.getSecondaryInstance().findAgentByIp(sIP);
					if (agent != null)
					{
						// The duplicate check before a WAN insert uses exact address equality
						// only, while WAN remove and update also accept BitUtil.isSameHost matches
						// between non-numeric names.
						if(TreeManager.containsIp(rootNode.getChildAt(1), sIP))
						{
							break;
						}
						nodeTemp = createAgentNode(agent, 1);
						if (nodeTemp == null)
						{
							break;
						}
						nodeWAN.add(nodeTemp);
					}
						
					break;
				case 2: //remove
					entry = nodeWAN.getChildCount();
					for (int i = 0; i < entry; i++)
					{
						nodeTemp = (DefaultMutableTreeNode) nodeWAN.getChildAt(i);
						nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
						// Address matching here is the same rule as in selectAgent: exact text, or
						// same host when neither side is numeric.
						if (nodeObjTemp.getIpAddress().equals(sIP) ||
							(!BitUtil.isNumericAddress(nodeObjTemp.getIpAddress()) &&
							 !BitUtil.isNumericAddress(sIP)&&
							 BitUtil.isSameHost(sIP, nodeObjTemp.getIpAddress())))
						{
							nodeWAN.remove(i);
							break;
						}
					}
					break;
				case 3: //update
	
					entry = nodeWAN.getChildCount();
					for (int i = 0; i < entry; i++)
					{
						nodeTemp = (DefaultMutableTreeNode) nodeWAN.getChildAt(i);
						nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
						if (nodeObjTemp.getIpAddress().equals(sIP) ||
							(!BitUtil.isNumericAddress(nodeObjTemp.getIpAddress()) && 
							!BitUtil.isNumericAddress(sIP)&&
							BitUtil.isSameHost(sIP, nodeObjTemp.getIpAddress())))
						{
							updateAgentNode(nodeTemp, 2);
							break;
						}
					}
					break;
			}
			break;
		}
		case 3: //view
		{
			switch (iAction)
			{
				case 1: //insert
					// A view insert passes the address text to AreaManager.addView. Other actions
					// at this position do nothing.
					AreaManager.addView(sIP);
					
					break;
			}
		}
			break;
		}
	}
	
	/**
	 * Reports whether any direct child's TreeNodeData has exactly this address. ip must not be
	 * null, since equals is called on it; a parent with no children gives false.
	 */
	static boolean containsIp(TreeNode parentNode, String ip)
	{
		for(int i = 0; i < parentNode.getChildCount(); i++)
		{
			TreeNodeData obj = (TreeNodeData) ((DefaultMutableTreeNode) parentNode.getChildAt(i)).getUserObject();
			if(ip.equals(obj.getIpAddress()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds the local host's subtree from AppSettings configuration for this platform, in the
	 * same shape createAgentNode builds for registry agents. Ports are read by position and
	 * devices by port slot. TreeNodeData is made with the four-argument form that carries the UPS
	 * name.
	 */
	private static DefaultMutableTreeNode createLocalNode()
	{
		DefaultMutableTreeNode[] nodePort = new DefaultMutableTreeNode[6];
		DefaultMutableTreeNode[][] nodeUPS = new DefaultMutableTreeNode[6][129];

		String tmpString;
		try
		{
			// An exception while reading Manager2.remoteHost falls back to the label "localhost".
			tmpString = Manager2.remoteHost;
		} 
		catch (Exception e)
		{
			tmpString = "localhost";
		}
		String sNodeIP = BitUtil.getLocalAddress();
		TreeNodeData nodeAgentObj = new TreeNodeData(tmpString, sNodeIP, "", 4); 
		DefaultMutableTreeNode nodePC = new DefaultMutableTreeNode(nodeAgentObj);
		
		int portCount = AppSettings.getConfigValue(Manager2.platformType, 2201, -1, 0);
		for (int i = 0; i < portCount; i++)
		{
			tmpString = AppSettings.getConfigText(Manager2.platformType, 2202, i, 0);
			int portSlot = AppSettings.getConfigValue(Manager2.platformType, 2209, i, 0);
			// Slots outside 0 to 5 are replaced by slot 0, so bad configuration reads slot 0's
			// devices instead of going out of range.
			if ((portSlot < 0) || (portSlot >= 6))
			{
				portSlot = 0;
			}
			
			// A null or empty configured port name becomes "Unknown Port".
			if (tmpString == null)
			{
				tmpString = "Unknown Port";
			}
			else if (tmpString.equals(""))
			{
				tmpString = "Unknown Port";
			}

			TreeNodeData nodePortObj = new TreeNodeData(tmpString, sNodeIP, "", 5);
			nodePort[i] = new DefaultMutableTreeNode(nodePortObj);
			nodePC.add(nodePort[i]);

			int upsCount = AppSettings.getConfigValue(Manager2.platformType, 2203, portSlot, 0);
			for (int j = 0; j < upsCount; j++)
			{
				String upsName = AppSettings.getUpsName(0, -1, portSlot, j);
				TreeNodeData nodeUPSObj = new TreeNodeData(upsName, sNodeIP, upsName, 6);
				nodeUPS[i][j] = new DefaultMutableTreeNode(nodeUPSObj);
				nodePort[i].add(nodeUPS[i][j]);

				int protocol = AppSettings.getDeviceConfigValue(Manager2.platformType, 2205, portSlot, 0, j);
				if (protocol == 14)
				{
					DefaultMutableTreeNode inverter = new DefaultMutableTreeNode(new TreeNodeData("Inverter", sNodeIP, upsName, 11));
					nodeUPS[i][j].add(inverter);

					DefaultMutableTreeNode STS = new DefaultMutableTreeNode(new TreeNodeData("STS", sNodeIP, upsName, 12));
					nodeUPS[i][j].add(STS);

					DefaultMutableTreeNode rectifier = new DefaultMutableTreeNode(new TreeNodeData("Rectifier", sNodeIP, upsName, 13));
					nodeUPS[i][j].add(rectifier);
				}
				else if (protocol == 25)
				{
					DefaultMutableTreeNode inverter = new DefaultMutableTreeNode(new TreeNodeData("Inverter", sNodeIP, upsName, 11));
					nodeUPS[i][j].add(inverter);
				}
				
				int status = 0;
				// Protocol 21 reads its device status from key 765; every other protocol uses key
				// 701.
				if (protocol == 21)
				{
					status = AppSettings.getStatusValue(Manager2.platformType, 765, portSlot, j, -1, 0);
				}
				else
				{
					status = AppSettings.getStatusValue(Manager2.platformType, 701, portSlot, j, -1, 0);
				}
				
				int extStatus = AppSettings.getStatusValue(Manager2.platformType, 767, portSlot, j, -1, 0);
				int mode = AppSettings.getStatusValue(Manager2.platformType, 743, portSlot, j, -1, 0);
				if(StatusUtils.getAlarmLevel(protocol, status, extStatus, mode, Manager2.resourceBundle)!=0)
				{
					nodeUPSObj.setStatus(1);          //abnormal
					nodePortObj.setStatus(1);         //abnormal
					nodeAgentObj.setStatus(1);        //abnormal
				}
				
				// As in createAgentNode, module and cabinet children are built only for a port
				// with a single device.
				if(upsCount == 1)
				{
					if(protocol == 6)
					{
						int modStatus = AppSettings.getConfigValue(Manager2.platformType, 726, portSlot, 0);
						for(int q = 0; q < 6; q++)
						{
							if((modStatus & (1 << q)) != 0)
							{
								String s = "Module" + String.valueOf(q+1);
								TreeNodeData nodeModuleObj = new TreeNodeData(s, sNodeIP, upsName, 7);
								DefaultMutableTreeNode modNode = new DefaultMutableTreeNode(nodeModuleObj);
								nodeUPS[i][j].add(modNode);
								
								// The protocol variable is reused to hold each module's status;
								// the protocol is not read again for this device after this
								// branch.
								protocol = AppSettings.getStatusValue(Manager2.platformType, 701, portSlot, 1 + q, -1, 0);
								if(AppSettings.isAbnormal(protocol))
								{
									nodeModuleObj.setStatus(1);        //abnormal
									nodeUPSObj.setStatus(1);        //abnormal
									nodePortObj.setStatus(1);        //abnormal
									nodeAgentObj.setStatus(1);        //abnormal
								}
							}
						}
					}
					else if((protocol == 8)||(protocol == 17))
					{
						int canbStatus = AppSettings.getConfigValue(Manager2.platformType, 726, portSlot, 0);
						int tmpintx = 0;
						int tmpinty = -1;
						for(int p = 0; p < 8; p++)
						{
							if((canbStatus & (1 << p)) != 0)
							{
								tmpintx++;
								tmpinty = p;
							}
						}
						int canbShow = AppSettings.getConfigValue(Manager2.platformType, 732, portSlot, 0);
						
						// One present cabinet with display setting 0 puts modules straight under
						// the UPS. Module status index 1+q+(p<<4) gives, for cabinet bit 1 and q =
						// 2, 1+2+16 = 19.
						if((tmpintx == 1)&&
						   (canbShow == 0))
						{
							int p = tmpinty;
							int modStatus = AppSettings.getStatusValue(Manager2.platformType, 731, portSlot, p, -1, 0);
							for(int q = 0; q < 16; q++)
							{
								if((modStatus & (1 << q)) != 0)
								{
									String s = "Module" + String.valueOf(q+1);
									TreeNodeData nodeModuleObj = new TreeNodeData(s, sNodeIP, upsName, 7);
									DefaultMutableTreeNode modNode = new DefaultMutableTreeNode(nodeModuleObj);
									nodeUPS[i][j].add(modNode);
									
									int moduleStatus = AppSettings.getStatusValue(Manager2.platformType, 701, portSlot, 1 + q + (p<<4), -1, 0);
									if(AppSettings.isAbnormal(moduleStatus))
									{
										nodeModuleObj.setStatus(1);        //abnormal
										nodeUPSObj.setStatus(1);        //abnormal
										nodePortObj.setStatus(1);        //abnormal
										nodeAgentObj.setStatus(1);        //abnormal
									}
								}
							}
						}
						else
						{
							// One Cabinet node per set bit, holding its modules; an abnormal
							// module marks its cabinet and every node above it.
							for(int p = 0; p < 8; p++)
							{
								if((canbStatus & (1 << p)) != 0)
								{
									int modStatus = AppSettings.getStatusValue(Manager2.platformType, 731, portSlot, p, -1, 0);
									String s = "Cabinet" + String.valueOf(p+1);
									TreeNodeData nodeCabinetObj = new TreeNodeData(s, sNodeIP, upsName, 8);
									DefaultMutableTreeNode canbNode = new DefaultMutableTreeNode(nodeCabinetObj);
									
									for(int q = 0; q < 16; q++)
									{
										if((modStatus & (1 << q)) != 0)
										{
											String s1 = "Module" + String.valueOf(q+1);
											TreeNodeData nodeModuleObj = new TreeNodeData(s1, sNodeIP, upsName, 7);
											DefaultMutableTreeNode modNode = new DefaultMutableTreeNode(nodeModuleObj);
											canbNode.add(modNode);
											
											int moduleStatus = AppSettings.getStatusValue(Manager2.platformType, 701, portSlot, 1 + q + (p << 4), -1, 0);
											if(AppSettings.isAbnormal(moduleStatus))
											{
												nodeModuleObj.setStatus(1);        //abnormal
												nodeCabinetObj.setStatus(1);        //abnormal
												nodeUPSObj.setStatus(1);        //abnormal
												nodePortObj.setStatus(1);        //abnormal
												nodeAgentObj.setStatus(1);        //abnormal
											}
										}
									}
									
									nodeUPS[i][j].add(canbNode);
								}
							}
						}
					}
				}
			}
		}
		
		return nodePC;
	}
	
	/**
	 * Reconciles an existing agent subtree in place instead of rebuilding it. First the port,
	 * device, cabinet and module data go into arrays, read from local configuration (location 0 or
	 * any value other than 1 and 2) or from the agent in the primary (1) or secondary (2)
	 * registry. Then ports are matched by label and devices by name, missing nodes are added,
	 * modules and cabinets are kept in ascending address order, children no longer reported are
	 * removed, and statuses are set.
	 */
	private static void updateAgentNode(DefaultMutableTreeNode nodePC, int iAgentLocation)
	{
		int iPortNo = 0;

		String sAgentName = null;
		String sNodeIP = null;

		DefaultMutableTreeNode nodePort = null;
		DefaultMutableTreeNode nodeUPS = null;

		TreeNodeData nodeObject = null;

		int iAgentIconStatus = 0;
		int iPortIconStatus = 0;
		int iUPSIconStatus = 0;
		int iCabinetIconStatus = 0;

		// Each array holds up to 6 ports and 129 entries per port. For modular protocols,
		// iUPSStatus slots 1 and up are overwritten with module statuses indexed
		// (cabinet<<4)+module+1, and iModuleStatus holds each cabinet's module-presence bitmask.
		String[] sPort = new String[6];
		int[] iUPSNo = new int[6];
		int[][] iUPSAddress = new int[6][129];
		String[][] upsName = new String[6][129];
		int[][] iProtocol = new int[6][129];
		int[] iPortIndex = new int[6];
		int[][] iUPSStatus = new int[6][129];
		int[][] extStatus = new int[6][129];
		int[] iCabinetStatus = new int[6];
		boolean[] showCabinet = new boolean[6];
		int[][] iModuleStatus = new int[6][129];
		int[][] mode = new int[6][129];

		RemoteAgent agent = null;
		RemoteAgentRegistry agents = null;
		int nodeLocation = 0;
		// Passed to AppSettings.getUpsName to name remote devices: 1 for LAN and 2 for WAN. The
		// local branch passes 0 itself.
		int viewBuffer = 1;
		if((iAgentLocation != 1)&&
		   (iAgentLocation != 2))
		{
			// -1 marks nodes created for the local host; LAN keeps 0 and WAN gets 1, the same
			// values buildNodes passes to createAgentNode.
			nodeLocation = -1;
			sNodeIP = AppSettings.getLocalIpAddress();
			try
			{	
				sAgentName = AppSettings.getLocalHostName();
			}
			catch(Exception e)
			{
				sAgentName = "Localhost";
			}

			iPortNo = AppSettings.getConfigValue(Manager2.platformType, 2201, -1, 0);
			for (int i = 0; i < iPortNo; i++)
			{			
				sPort[i] = AppSettings.getConfigText(Manager2.platformType, 2202, i, 0);
				iPortIndex[i] = AppSettings.getConfigValue(Manager2.platformType, 2209, i, 0);
				if ((iPortIndex[i] < 0) || (iPortIndex[i] >= 6))
				{
					iPortIndex[i] = 0;
				}
				if (sPort[i] == null)
				{
					sPort[i] = "Unknown Port";
				}
				else if (sPort[i].equals(""))
				{
					sPort[i] = "Unknown Port";
				}

				iUPSNo[i] = AppSettings.getConfigValue(Manager2.platformType, 2203, iPortIndex[i], 0);
				
				iCabinetStatus[i] = AppSettings.getConfigValue(Manager2.platformType, 726, iPortIndex[i], 0);
				showCabinet[i] = AppSettings.getConfigValue(Manager2.platformType, 732, iPortIndex[i], 0) != 0;

				for (int j = 0; j < iUPSNo[i]; j++)
				{
					iUPSAddress[i][j] = AppSettings.getDeviceConfigValue(Manager2.platformType, 2204, iPortIndex[i], 0, j);
					upsName[i][j] = AppSettings.getUpsName(0, -1, iPortIndex[i], j);				
		
					iProtocol[i][j] = AppSettings.getDeviceConfigValue(Manager2.platformType, 2205, iPortIndex[i], 0, j);
							
					if (iProtocol[i][j] == 21)
					{
						iUPSStatus[i][j] = AppSettings.getStatusValue(Manager2.platformType, 765, iPortIndex[i], j, -1, 0);
					}
					else
					{
						iUPSStatus[i][j] = AppSettings.getStatusValue(Manager2.platformType, 701, iPortIndex[i], j, -1, 0);
					}

					extStatus[i][j] = AppSettings.getStatusValue(Manager2.platformType, 767, iPortIndex[i], j, -1, 0);
					mode[i][j] = AppSettings.getStatusValue(Manager2.platformType, 743, iPortIndex[i], j, -1, 0);
				}
				
				// The modular check uses the first device's protocol. For 6, 8 or 17 all 129
				// module bitmask and status slots are read, replacing the per-device statuses
				// already stored at the same indices.
				if ((iProtocol[i][0] == 8) || (iProtocol[i][0] == 17)
						 || (iProtocol[i][0] == 6))
				{
					for (int k = 0; k < 129; k++)
					{
						iModuleStatus[i][k] = AppSettings.getStatusValue(Manager2.platformType, 731, iPortIndex[i], k, -1, 0);
						iUPSStatus[i][k] = AppSettings.getStatusValue(Manager2.platformType, 701, iPortIndex[i], k, -1, 0);
					}
				}
			}
		}
		else
		{
			if(iAgentLocation == 2)
			{
				nodeLocation = 1;
				viewBuffer = 2;
				agents = RemoteAgentRegistry.getSecondaryInstance();
			}
			else
			{
				agents = RemoteAgentRegistry.getPrimaryInstance();
			}
			
			nodeObject = (TreeNodeData) nodePC.getUserObject();
			sNodeIP = nodeObject.getIpAddress();
			agent = agents.findAgentByIp(sNodeIP);
			if(agent == null)
			{
				return;
			}
			
			// A lost agent is cut back to one abnormal node. Its ports come back only when a later
			// update finds the network restored.
			if(agent.isRemoteAgentNetworkLost())
			{
				nodePC.removeAllChildren();
				nodeObject.setStatus(1); //abnormal
				return;
			}
						
			// The agent's registry index lets AppSettings.getUpsName name its devices.
			int entry = AppSettings.indexOfAgent(agents, sNodeIP);
			sAgentName = agent.getHostName();
			iPortNo = agent.getPortNo();
			
			for (int portPos = 0; portPos < iPortNo; portPos++)
			{
				Port port = agent.getPort(portPos);
				if(port != null)
				{
					sPort[portPos] = port.getPortName();
					iPortIndex[portPos] = port.getPortIndex();
					if ((iPortIndex[portPos] < 0) || (iPortIndex[portPos] >= 6))
					{
						iPortIndex[portPos] = 0;
					}
					
					if (sPort[portPos] == null)
					{
						sPort[portPos] = "Unknown Port";
					}
					else if (sPort[portPos].equals(""))
					{
						sPort[portPos] = "Unknown Port";
					}
					
					iUPSNo[portPos] = port.getDeviceNo();
					
					iCabinetStatus[portPos] = port.getCabinetStatus();
					showCabinet[portPos] = port.isCabinetShow();
					
					for (int j = 0; j < iUPSNo[portPos]; j++)
					{
						Device device = port.getDevice(j);
						if(device != null)
						{
							iUPSAddress[portPos][j] = device.getCmcAddrInt();
							upsName[portPos][j] = AppSettings.getUpsName(viewBuffer, entry, iPortIndex[portPos], j);
							iUPSStatus[portPos][j] = device.getStatus();
							extStatus[portPos][j] = device.getExtendStatus();
							iProtocol[portPos][j] = device.getProtocol();
							mode[portPos][j] = device.getWorkingMode();
							
							// Runs for each device once the first device's protocol is known. Slot
							// 0 of iUPSStatus is not overwritten, so it keeps device 0's status.
							if ((iProtocol[portPos][0] == 8) || (iProtocol[portPos][0] == 17)
								 || (iProtocol[portPos][0] == 6))
							{
								for (int k = 0; k < 129; k++)
								{
									iModuleStatus[portPos][k] = device.getModuleExistStatus(k);
									if(k < 1)
										continue;
									
									iUPSStatus[portPos][k] = device.getModuleStatus(k);
								}
							}
						}
					}
				}
			}
		}

		DefaultMutableTreeNode nodeTemp = null;
		TreeNodeData nodeObjTemp = null;

		nodeObject = (TreeNodeData) nodePC.getUserObject();
		// The agent is renamed only when the new host name is non-empty and differs from the
		// current name.
		if((sAgentName != null) && (sAgentName.equals("") == false) && (sAgentName.equals(nodeObject.getName()) == false))
		{
			nodeObject.setName(sAgentName);
		}

		for (int i = 0; i < iPortNo; i++)
		{
			int iPortNodeNo = nodePC.getChildCount();
			int count = 0;
			// Ports are matched on the label field. A port with no match is appended as a new
			// node, so a renamed port becomes a new node and the old one is removed at the end.
			for (count = 0; count < iPortNodeNo; count++)
			{
				nodeTemp = (DefaultMutableTreeNode) nodePC.getChildAt(count);
				nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
				if (sPort[i].equals(nodeObjTemp.label))
				{
					break;
				}
			}
			if (count == iPortNodeNo)
			{
				nodeObject = new TreeNodeData(sPort[i], sNodeIP, 5, 0, nodeLocation);
				nodePort = new DefaultMutableTreeNode(nodeObject);
				nodePC.add(nodePort);
			}
			else
			{
				nodePort = (DefaultMutableTreeNode) nodePC.getChildAt(count);
				nodeObject = (TreeNodeData) nodePort.getUserObject();
			}		
			
			// Port status starts at 0 for each port, while iAgentIconStatus collects across all
			// ports, so one alarm anywhere marks the agent.
			iPortIconStatus = 0;
			for (int p = 0; p < iUPSNo[i]; p++)
			{
				iUPSIconStatus = 0;
				int iUPSNodeNo = nodePort.getChildCount();
				for (count = 0; count < iUPSNodeNo; count++)
				{
					nodeTemp = (DefaultMutableTreeNode) nodePort.getChildAt(count);
					nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
					if (nodeObjTemp.getName().equals(upsName[i][p]))
					{
						break;
					}
				}
				// A device name with no matching node gets a new node at the end, carrying the
				// device address. An existing node keeps its address and only has its name set.
				if (count == iUPSNodeNo)
				{
					nodeObject = new TreeNodeData(upsName[i][p], sNodeIP, 6, 0, nodeLocation);
					nodeObject.setAddress(iUPSAddress[i][p]);
					nodeUPS = new DefaultMutableTreeNode(nodeObject);
					nodePort.insert(nodeUPS, count);
				}
				else
				{
					nodeUPS = (DefaultMutableTreeNode) nodePort.getChildAt(count);
					nodeObject = (TreeNodeData) nodeUPS.getUserObject();
					nodeObject.setName(upsName[i][p]);
				}
				
				if(StatusUtils.getAlarmLevel(iProtocol[i][p], iUPSStatus[i][p], extStatus[i][p],
						mode[i][p], Manager2.resourceBundle) !=0)
				{
					iUPSIconStatus = 1;
					iPortIconStatus = 1;
					iAgentIconStatus = 1;
				}

				// The cabinet bitmask is scanned as in createAgentNode: tmpintx counts present
				// cabinets and tmpinty keeps the highest present one.
				if ((iUPSNo[i] == 1) && ((iProtocol[i][p] == 8) || (iProtocol[i][p] == 17)))
				{
					int tmpintx = 0;
					int tmpinty = -1;
					for(int r = 0; r < 8; r++)
					{
						if((iCabinetStatus[i] & (1 << r)) != 0)
						{
							tmpintx++;
							tmpinty = r;
						}
					}
					if((tmpintx == 1) && !showCabinet[i])
					{
						// With a single cabinet and cabinet display off, modules sit directly under the UPS. A previous
						// cabinet layout, detected by the first child's label, is cleared first.
						if((nodeUPS.getChildCount() > 0)&&
						   (nodeUPS.getChildAt(0).toString().indexOf("Cabinet", 0) != -1))
						{
							nodeUPS.removeAllChildren();
						}
						
						int r = tmpinty;
						{
							for (int t = 0; t < 16; t++)
							{
								if ((iModuleStatus[i][r] & (1 << t)) != 0)
								{
									count = 0;
									int iInsertIndex = 0;
									int modNodeNo = nodeUPS.getChildCount();
									// Finds the module whose address is t+1, and otherwise the
									// position that keeps addresses ascending. With children at
									// addresses 1 and 4, module 3 gets iInsertIndex 1, which gives
									// 1, 3, 4.
									for (count = 0; count < modNodeNo; count++)
									{
										nodeTemp = (DefaultMutableTreeNode) nodeUPS.getChildAt(count);
										nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
										int tmpAddress = nodeObjTemp.getAddress();
										if((t+1) == tmpAddress)
										{
											break;
										}
										else if(tmpAddress < (t+1))
										{
											iInsertIndex = count+1;
										}
									}
									if (count == modNodeNo)
									{
										String tmpString = "Module";
										tmpString += String.valueOf(t+1);
										nodeObject = new TreeNodeData(tmpString, sNodeIP, 7, 0, nodeLocation);
										nodeObject.setAddress(t+1);
										DefaultMutableTreeNode nodeModule = new DefaultMutableTreeNode(nodeObject);
										nodeUPS.insert(nodeModule, iInsertIndex);
										nodeObjTemp = nodeObject;
									}
									else
									{
										nodeTemp = (DefaultMutableTreeNode) nodeUPS.getChildAt(count);
										nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
									}
									
									// Status index (r<<4)+t+1: for cabinet r = 1 and module t = 0
									// it reads slot 17. A normal status clears the module, since
									// it may have been abnormal before.
									if(AppSettings.isAbnormal(iUPSStatus[i][(r << 4) + t +1]))
									{
										iUPSIconStatus = 1;
										iPortIconStatus = 1;   
										iAgentIconStatus = 1;
										nodeObjTemp.setStatus(1);
									}
									else
									{
										nodeObjTemp.setStatus(0);
									}
								}
							}
							
							// Walks backwards so that removing a child does not shift the ones not
							// yet checked; a module whose presence bit is now clear is dropped.
							count = nodeUPS.getChildCount();
							for (; count > 0; count--)
							{
								nodeTemp = (DefaultMutableTreeNode) nodeUPS.getChildAt(count - 1);
								nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
								int tmpAddress = nodeObjTemp.getAddress() - 1;
								if ((iModuleStatus[i][r] & (1 << tmpAddress)) == 0)
								{
									nodeUPS.remove(nodeTemp);
								}
							}
						}
					}
					else
					{
						// Otherwise children must be cabinet nodes, so a previous
						// flat module layout is cleared first.
						if((nodeUPS.getChildCount() > 0)&&
						   (nodeUPS.getChildAt(0).toString().indexOf("Cabinet", 0) == -1))
						{
							nodeUPS.removeAllChildren();
						}
						
						// Cabinets are matched and inserted by address r+1 in ascending order, the
						// same way as modules.
						for (int r = 0; r < 8; r++)
						{
							if ((iCabinetStatus[i] & (1 << r)) != 0)
							{
								count = 0;
								int cabNodeNo = nodeUPS.getChildCount();
								int iInsertIndex = 0;
								for (count = 0; count < cabNodeNo; count++)
								{
									nodeTemp = (DefaultMutableTreeNode) nodeUPS.getChildAt(count);
									nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
									int tmpAddress = nodeObjTemp.getAddress();
									if((r+1) == tmpAddress)
									{
										break;
									}
									else if(tmpAddress < (r+1))
									{
										iInsertIndex = count+1;
									}
								}

								DefaultMutableTreeNode nodeCabinet = null;
								TreeNodeData nodeCabinetObj = null;
								if (count == cabNodeNo)
								{
									String tmpString = "Cabinet";
									tmpString += String.valueOf(r + 1);
									nodeCabinetObj = new TreeNodeData(tmpString, sNodeIP, 8, 0, nodeLocation);
									nodeCabinetObj.setAddress(r + 1);
									nodeCabinet = new DefaultMutableTreeNode(nodeCabinetObj);
									nodeUPS.insert(nodeCabinet, iInsertIndex);
								}
								else
								{
									nodeCabinet = (DefaultMutableTreeNode) nodeUPS.getChildAt(count);
									nodeCabinetObj = (TreeNodeData) nodeCabinet.getUserObject();
								}
									
								// A cabinet's status is worked out from its own modules only and
								// written after all of them are checked.
								iCabinetIconStatus = 0;

								for (int t = 0; t < 16; t++)
								{
									if ((iModuleStatus[i][r] & (1 << t)) != 0)
									{
										count = 0;
										iInsertIndex = 0;
										int modNodeNo = nodeCabinet.getChildCount();
										for (count = 0; count < modNodeNo; count++)
										{
											nodeTemp = (DefaultMutableTreeNode) nodeCabinet.getChildAt(count);
											nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
											int tmpAddress = nodeObjTemp.getAddress();
											if((t+1) == tmpAddress)
											{
												break;
											}
											else if(tmpAddress < (t+1))
											{
												iInsertIndex = count+1;
											}
										}
										if (count == modNodeNo)
										{
											String tmpString = "Module";
											tmpString += String.valueOf(t+1);
											nodeObject = new TreeNodeData(tmpString, sNodeIP, 7, 0, nodeLocation);
											nodeObject.setAddress(t+1);
											DefaultMutableTreeNode nodeModule = new DefaultMutableTreeNode(nodeObject);
											nodeCabinet.insert(nodeModule, iInsertIndex);
											nodeObjTemp = nodeObject;
										}
										else
										{
											nodeTemp = (DefaultMutableTreeNode) nodeCabinet.getChildAt(count);
											nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
										}
										
										if(AppSettings.isAbnormal(iUPSStatus[i][(r << 4) + t +1]))
										{
											iUPSIconStatus = 1;
											iPortIconStatus = 1;   
											iAgentIconStatus = 1;
											iCabinetIconStatus = 1;
											nodeObjTemp.setStatus(1);
										}
										else
										{
											nodeObjTemp.setStatus(0);
										}
									}
								}
								nodeCabinetObj.setStatus(iCabinetIconStatus);
							}
						}
								
						try
						{
						    count = nodeUPS.getChildCount();
						}
						catch(Exception e)
						{
						    count = 0;
						}
						// Removes, in reverse order, cabinets whose bit is now clear, and inside
						// present cabinets the modules whose bit is clear.
						for (; count > 0; count--)
						{
							nodeTemp = (DefaultMutableTreeNode) nodeUPS.getChildAt(count - 1);
							nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
							int r = nodeObjTemp.getAddress() - 1;
							if ((iCabinetStatus[i] & (1 << r)) != 0)
							{
								int childCount = nodeTemp.getChildCount();
								for (; childCount > 0; childCount--)
								{
									nodeObjTemp = (TreeNodeData) ((DefaultMutableTreeNode) nodeTemp.getChildAt(childCount - 1)).getUserObject();
									int tmpAddress = nodeObjTemp.getAddress() - 1;
									if ((iModuleStatus[i][r] & (1 << tmpAddress)) == 0)
									{
										nodeTemp.remove(childCount - 1);
									}
								}
							}
							else
							{
								nodeUPS.remove(count - 1);
							}
						}
					}
				}
				else if((iUPSNo[i] == 1) && (iProtocol[i][p] == 6))
				{
					// For protocol 6 the port's cabinet bitmask lists modules 1 to 6, placed
					// directly under the UPS, and each module's status is read from slot t+1.
					for (int t = 0; t < 6; t++)
					{
						if ((iCabinetStatus[i] & (1 << t)) != 0)
						{
							count = 0;
							int iInsertIndex = 0;
							int modNodeNo = nodeUPS.getChildCount();
							for (count = 0; count < modNodeNo; count++)
							{
								nodeTemp = (DefaultMutableTreeNode) nodeUPS.getChildAt(count);
								nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
								int tmpAddress = nodeObjTemp.getAddress();
								if((t+1) == tmpAddress)
								{
									break;
								}
								else if(tmpAddress < (t+1))
								{
									iInsertIndex = count+1;
								}
							}
							if (count == modNodeNo)
							{
								String tmpString = "Module";
								tmpString += String.valueOf(t + 1);

								nodeObject = new TreeNodeData(tmpString, sNodeIP, 7, 0, nodeLocation);
								nodeObject.setAddress(t + 1);
								DefaultMutableTreeNode nodeModule = new DefaultMutableTreeNode(nodeObject);
								nodeUPS.insert(nodeModule, iInsertIndex);
								nodeObjTemp = nodeObject;
							}
							else
							{
								nodeTemp = (DefaultMutableTreeNode) nodeUPS.getChildAt(count);
								nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
							}

							if(AppSettings.isAbnormal(iUPSStatus[i][t + 1]))
							{
								iUPSIconStatus = 1;
								iPortIconStatus = 1;   
								iAgentIconStatus = 1;
								nodeObjTemp.setStatus(1);
							}
							else
							{
								nodeObjTemp.setStatus(0);
							}
						}
					}
					
					count = nodeUPS.getChildCount();
					for (; count > 0; count--)
					{
						nodeTemp = (DefaultMutableTreeNode) nodeUPS.getChildAt(count - 1);
						nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
						int tmpAddress = nodeObjTemp.getAddress() - 1;
						if ((iCabinetStatus[i] & (1 << tmpAddress)) == 0)
						{
							nodeUPS.remove(nodeTemp);
						}
					}
				}
				else if(iProtocol[i][p] == 25)
				{

				}
				else if(iProtocol[i][p] == 14)
				{

				}
				else
				{
					// Devices of any protocol except 6, 8, 14, 17 and 25 lose all children. For 14
					// and 25 the fixed children added at build time are kept.
					if(nodeUPS.getChildCount()>0)
					{
						nodeUPS.removeAllChildren();
					}
				}
				
				nodeObject = (TreeNodeData) nodeUPS.getUserObject();
				// Status is written unconditionally, so a UPS whose alarm has cleared goes back to
				// 0. createAgentNode, by contrast, only ever sets 1.
				nodeObject.setStatus(iUPSIconStatus);
			}
			
			nodeObject = (TreeNodeData) nodePort.getUserObject();
			nodeObject.setStatus(iPortIconStatus);

			// Removes device nodes whose name is no longer in this port's device list, walking
			// backwards so indices stay valid.
			count = nodePort.getChildCount();
			for (; count > 0; count--)
			{
				nodeTemp = (DefaultMutableTreeNode) nodePort.getChildAt(count - 1);
				nodeObjTemp = (TreeNodeData) nodeTemp.getUserObject();
				int p = 0;
				for (p = 0; p < iUPSNo[i]; p++)
				{
					if (nodeObjTemp.getName().equals(upsName[i][p]))
					{
						break;
					}
				}
				if (p == iUPSNo[i])
				{
					nodePort.remove(nodeTemp);
				}
			}
		}
		
		nodeObject = (TreeNodeData) nodePC.getUserObject();
		nodeObject.setStatus(iAgentIconStatus);

		int iPortNodeNo = 0;
		try
		{
		    iPortNodeNo = nodePC.getChildCount();
		}
		catch(Exception e)
		{
		    iPortNodeNo = 0;
		}
		
		// Finally drops port nodes whose label matches none of the reported ports, walking
		// backwards.
		for (int count = iPortNodeNo; count > 0; count--)
		{
			nodePort = (DefaultMutableTreeNode) nodePC.getChildAt(count - 1);
			nodeObject = (TreeNodeData) nodePort.getUserObject();

			int i = 0;
			for (i = 0; i < iPortNo; i++)
			{
				if (sPort[i].equals(nodeObject.label))
				{
					break;
				}
			}
			if (i == iPortNo)
			{
				nodePC.remove(nodePort);
			}
		}
	}
	
	/**
	 * Switches the static Manager2 connection state to the host behind a node. Types 3 and 9
	 * select SNMP mode 3 under the node name, with an "SNMP->" prefix for 9. Types 4 to 8 and 11
	 * to 13 share one rule: view buffer 0 means the local host, and otherwise the agent is looked
	 * up in that registry; if it is missing, nothing changes. Port and UPS indices are reset
	 * whenever the address changes. Type 10 and unknown types do nothing.
	 */
	public static void selectNode(DefaultMutableTreeNode node)
	{
		TreeNodeData info = (TreeNodeData) node.getUserObject();
		String model;
		switch (info.type)
		{
		case 3: //SNMP Agent
		case 9: //The root node of area
			if ((Manager2.connectionMode == 0) || (Manager2.connectionMode == 3))
			{

			} 
			else
			{
				// Leaving a mode other than 0 or 3 clears the control-accepted flag.
				Manager2.controlAccepted = false;
			}

			if (9 == info.type)
			{
				model = "SNMP->"
						+ info.getName();
			} 
			else
			{
				model = info.getName();
			}

			// Selecting the SNMP host already in view returns early, leaving title and state as
			// they are.
			if (Manager2.connectionMode == 3)
			{
				if (Manager2.hostName.equals(model))
				{
					return;
				}
			}

			Manager2.connectionMode = 3;
			Manager2.hostName = model;
			Manager2.currentAddress = AppSettings.getLocalIpAddress();
			AppSettings.setCurrentTitle(Manager2.hostName);
			break;

		case 4: //Agent
		{
			int tconnectionMode = Manager2.connectionMode;

			// A buffer of 0 means the node belongs to the local host. Any other value picks the
			// registry through RemoteAgentRegistry.getInstance and becomes the new connection
			// mode.
			int viewBuffer = AppSettings.getViewBuffer(info);
			if (viewBuffer == 0)
			{
				// Local view state is reset when arriving from another host or mode, except when
				// coming from SNMP mode 3.
				if ((Manager2.connectionMode != 0 || !Manager2.currentAddress.equals(info.getIpAddress())) && tconnectionMode != 3)
				{
					AppSettings.resetLocalView();
					Manager2.resetPortIndex(0);
					Manager2.setUpsIndex(0);
				}
				Manager2.connectionMode = 0;
				Manager2.hostName = AppSettings.getLocalHostName();
				Manager2.currentAddress = AppSettings.getLocalIpAddress();
				AppSettings.setCurrentTitle(Manager2.hostName);
				return;
			}

			RemoteAgent agent = RemoteAgentRegistry.getInstance(viewBuffer).findAgentByIp(info.getIpAddress());
			if (agent == null)
			{

			} 
			else
			{
				Manager2.connectionMode = viewBuffer;

				// Port and UPS indices go back to 0 only when the address changes, so reselecting
				// the same agent keeps the current port and device.
				if (!Manager2.currentAddress.equals(info.getIpAddress()))
				{
					Manager2.controlAccepted = false;
					Manager2.resetPortIndex(0);
					Manager2.setUpsIndex(0);
				}

				Manager2.hostName = agent.getHostName();
				Manager2.currentAddress = agent.getIpAddress();
				Manager2.localIpAddress = agent.getRemoteSrcIpAddress();
				Manager2.adminLoggedIn = agent.isRemoteAgentNetworkLost();
				Manager2.remoteAgent = AppSettings.findRemoteAgent(Manager2.connectionMode, Manager2.currentAddress);
				AppSettings.setCurrentTitle(Manager2.hostName);   
			}
			break;
		}
		case 5: //port
		{
			int tconnectionMode = Manager2.connectionMode;
			int viewBuffer = AppSettings.getViewBuffer(info);
			if (viewBuffer == 0)
			{
				if ((Manager2.connectionMode != 0 || !Manager2.currentAddress.equals(info.getIpAddress())) && tconnectionMode != 3)
				{
					AppSettings.resetLocalView();
					Manager2.resetPortIndex(0);
					Manager2.setUpsIndex(0);
				}
				Manager2.connectionMode = 0;
				Manager2.hostName = AppSettings.getLocalHostName();
				Manager2.currentAddress = AppSettings.getLocalIpAddress();
				AppSettings.setCurrentTitle(Manager2.hostName);
				return;
			}

			RemoteAgent agent = RemoteAgentRegistry.getInstance(viewBuffer).findAgentByIp(info.getIpAddress());
			if (agent == null)
			{

			} 
			else
			{
				Manager2.connectionMode = viewBuffer;
				if (!Manager2.currentAddress.equals(info.getIpAddress()))
				{
					Manager2.controlAccepted = false;
					Manager2.resetPortIndex(0);
					Manager2.setUpsIndex(0);
				}
				Manager2.hostName = agent.getHostName();
				Manager2.currentAddress = agent.getIpAddress();
				Manager2.localIpAddress = agent.getRemoteSrcIpAddress();
				Manager2.adminLoggedIn = agent.isRemoteAgentNetworkLost();
				Manager2.remoteAgent = AppSettings.findRemoteAgent(Manager2.connectionMode, Manager2.currentAddress);
				AppSettings.setCurrentTitle(Manager2.hostName);				
			}
			break;
		}
		case 6: //UPS
		case 7: //module
		{
			int tconnectionMode = Manager2.connectionMode;
			int viewBuffer = AppSettings.getViewBuffer(info);
			if (viewBuffer == 0)
			{
				if ((Manager2.connectionMode != 0 || !Manager2.currentAddress.equals(info.getIpAddress())) && tconnectionMode != 3)
				{
					AppSettings.resetLocalView();
					Manager2.resetPortIndex(0);
					Manager2.setUpsIndex(0);
				}
				Manager2.connectionMode = 0;
				Manager2.hostName = AppSettings.getLocalHostName();
				Manager2.currentAddress = AppSettings.getLocalIpAddress();
				AppSettings.setCurrentTitle(Manager2.hostName);
				return;
			}

			RemoteAgent agent = RemoteAgentRegistry.getInstance(viewBuffer).findAgentByIp(info.getIpAddress());
			if (agent == null)
			{

			} 
			else
			{
				Manager2.connectionMode = viewBuffer;
				if (!Manager2.currentAddress.equals(info.getIpAddress()))
				{
					Manager2.controlAccepted = false;
					Manager2.resetPortIndex(0);
					Manager2.setUpsIndex(0);
				}
				Manager2.hostName = agent.getHostName();
				Manager2.currentAddress = agent.getIpAddress();
				Manager2.localIpAddress = agent.getRemoteSrcIpAddress();
				Manager2.adminLoggedIn = agent.isRemoteAgentNetworkLost();
				Manager2.remoteAgent = AppSettings.findRemoteAgent(Manager2.connectionMode, Manager2.currentAddress);
				AppSettings.setCurrentTitle(Manager2.hostName);		
			}
			break;
		}
		case 8: //cabinet
		case 11: //Inverter
		case 12: //STS
		case 13: //Rectifier
		{
			int tconnectionMode = Manager2.connectionMode;
			int viewBuffer = AppSettings.getViewBuffer(info);
			if (viewBuffer == 0)
			{
				if ((Manager2.connectionMode != 0 || !Manager2.currentAddress.equals(info.getIpAddress())) && tconnectionMode != 3)
				{
					AppSettings.resetLocalView();
					Manager2.resetPortIndex(0);
					Manager2.setUpsIndex(0);
				}
				Manager2.connectionMode = 0;
				Manager2.hostName = AppSettings.getLocalHostName();
				Manager2.currentAddress = AppSettings.getLocalIpAddress();
				AppSettings.setCurrentTitle(Manager2.hostName);			
				return;
			}

			RemoteAgent agent = RemoteAgentRegistry.getInstance(viewBuffer).findAgentByIp(info.getIpAddress());
			if (agent == null)
			{

			} 
			else
			{
				Manager2.connectionMode = viewBuffer;

				if (!Manager2.currentAddress.equals(info.getIpAddress()))
				{
					Manager2.controlAccepted = false;
					Manager2.resetPortIndex(0);
					Manager2.setUpsIndex(0);
				}

				Manager2.hostName = agent.getHostName();
				Manager2.currentAddress = agent.getIpAddress();
				Manager2.localIpAddress = agent.getRemoteSrcIpAddress();
				Manager2.adminLoggedIn = agent.isRemoteAgentNetworkLost();

				Manager2.remoteAgent = AppSettings.findRemoteAgent(Manager2.connectionMode, Manager2.currentAddress);
				AppSettings.setCurrentTitle(Manager2.hostName);	
			}
			break;
		}
		case 10:		//area
		{
			break;
		}
		}
	}

	public final void setSelection(TreePath path)
	{
		tree.setSelectionPath(path);
	}
	
	/**
	 * updateUI makes the tree recreate its UI delegate, so labels and icons changed in place by
	 * updateAgentNode are drawn again without model events. The stored selection string is then
	 * re-applied through selectPath. Exceptions print a stack trace.
	 */
	public final void refresh()
	{
		try
		{
			tree.updateUI();

			if(selectedPath != null&&
				selectedPath.toString() != null&&
				!selectedPath.toString().equals(""))
			{
				selectPath(this.selectedPath.toString());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Fires a structure change for one node, so the JTree reloads only that subtree.
	 */
	public final void notifyStructureChanged(DefaultMutableTreeNode node)
	{
		treeModel.nodeStructureChanged(node);
	}
	
	/**
	 * Relies on WAN being the second root child, as buildNodes places it.
	 */
	public final DefaultMutableTreeNode getWanNode()
    {
		return (DefaultMutableTreeNode) rootNode.getChildAt(1);
	}
	
	public final DefaultMutableTreeNode getSelectedNode()
	{
		return (DefaultMutableTreeNode)(tree.getLastSelectedPathComponent());
	}
	
	/**
	 * Reads selectedInfo, which handleSelectionChanged sets only for a visible selection, so a
	 * visible node must have been selected before this is called.
	 */
	public final int getSelectedType()
	{
		TreeNodeData info = selectedInfo;
		return info.type;
	}

	// acts on the selected agent node under WAN
	static void handleWanAgentMenu(TreeManager manager)
	{
		// Reads the selection of the shared instance. Only a WAN agent counts: its position under
		// WAN goes to AppSettings before action 0 runs for this platform.
		DefaultMutableTreeNode node = instance.getSelectedNode();
		if((node != null) && (node.getLevel() == 2) && (node.getParent().toString().equals("WAN")))
		{
			int index = node.getParent().getIndex(node);
			AppSettings.setSelectedAgentIndex(index);
			AppSettings.processAgentAction(Manager2.platformType, 0);
		}
	}

	// shows the view that belongs to the newly selected tree node
	static void handleSelectionChanged(TreeManager manager)
	{
		// The path is recorded even when the selected row is hidden, but views change only for a
		// visible selection. Node type then chooses the view: 10 area device, 6 UPS, 8 cabinet and
		// 7 module. A module at depth 6 goes to the inverter view, and otherwise device type 6
		// decides between module and cabinet. Types 11 to 13 go to the port view, and the rest go
		// to VMotion or the table. Exceptions are swallowed.
		try
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) manager.tree.getLastSelectedPathComponent();
			if(node == null)
			{
				return;
			}
			TreePath selectionPath = manager.tree.getSelectionPath();
			if(selectionPath == null)
			{
				return;
			}
			manager.selectedPath = selectionPath;
			if(!manager.tree.isVisible(selectionPath))
			{
				return;
			}
			manager.selectedInfo = (TreeNodeData) node.getUserObject();
			// selectNode must run first, so Manager2 holds the new host before any view reads it.
			selectNode(node);
			if(manager.selectedInfo.type == 10)
			{
				AreaManager.showDevice(node);
			}
			else if(manager.selectedInfo.type == 6)
			{
				Manager2.instance.selectNodeInfo(node);
			}
			else if(manager.selectedInfo.type == 8)
			{
				Manager2.instance.selectModuleNode(node);
			}
			else if(manager.selectedInfo.type == 7)
			{
				if(node.getLevel() == 6)
				{
					Manager2.instance.selectInverterNode(node);
				}
				else if(Manager2.deviceType == 6)
				{
					Manager2.instance.selectModuleNode(node);
				}
				else
				{
					Manager2.instance.selectCabinetNode(node);
				}
			}
			else if((manager.selectedInfo.type != 11) && (manager.selectedInfo.type != 12) && (manager.selectedInfo.type != 13))
			{
				if(!VMotionManager.isVMotionNode(node))
				{
					Manager2.showTableView();
					return;
				}
				Manager2.setVMotionHost(node.toString());
				Manager2.showVMotionView();
			}
			else
			{
				Manager2.instance.selectPortNode(node);
			}
		}
		catch(Exception e)
		{
		}
	}

	// the renderer for the jtree
	class MyRenderer extends DefaultTreeCellRenderer
	{
		/**
		 * Icons load as classpath resources relative to Manager2's package, one normal and one
		 * alarm variant for each node kind.
		 */
		ImageIcon upsIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/upsicon.gif"
			)
		);
		ImageIcon portIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/porticon.gif"
			)
		);
		ImageIcon pcIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/pcicon.gif"
			)
		);
		ImageIcon lanIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/lanicon.gif"
			)
		);
		ImageIcon netIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/neticon.gif"
			)
		);
		ImageIcon rootIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/rooticon.gif"
			)
		);
		ImageIcon pcwarnIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/agentAlarm.gif"
			)
		);
		ImageIcon upswarnIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/upsAlarm.gif"
			)
		);
		ImageIcon portwarnIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/portAlarm.gif"
			)
		);
		ImageIcon moduleIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/module.gif"
			)
		);
		ImageIcon modwarnIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/moduleAlarm.gif"
			)
		);
		ImageIcon canbIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/canb.gif"
			)
		);
		ImageIcon canbwarnIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/canbAlarm.gif"
			)
		);
		ImageIcon USBportwarnIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/usbportAlarm.gif"
			)
		);
		ImageIcon USBportIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/usbicon.gif"
			)
		);
		ImageIcon modbusWarnIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/modbusAlarm.gif"
			)
		); //modbus
		ImageIcon modbusIcon = new ImageIcon(Manager2.class.getResource
			(
				"images/modbus.gif"
			)
		); //modbus
		ImageIcon snmpIcon = new ImageIcon(Manager2.class.getResource("images/snmp.gif"));
		ImageIcon areaIcon = new ImageIcon(Manager2.class.getResource("images/area.gif"));
		ImageIcon areawarnIcon = new ImageIcon(Manager2.class.getResource("images/areaAlarm.gif"));

		public MyRenderer()
		{
			// Loading the VMotion icon here fills the outer vmIcon field, so it is set once
			// initialize installs this renderer.
			vmIcon = AppSettings.loadIcon("images/vm.jpg");
		}
		
		/**
		 * The superclass sets text, colours and default icon first. Depth-based checks then give
		 * the root, LAN, WAN and VMotion icons, and the type checks after them replace the icon by
		 * node type and status. Every node's user object must be a TreeNodeData because of the
		 * cast below.
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			Object objectInfo = node.getUserObject();
	
			if (isRoot(value))
			{
				setIcon(rootIcon);
			} 
			else if (isLan(value))
			{
				setIcon(lanIcon);
			} 
			else if (isInternet(value))
			{
				setIcon(netIcon);
			}
			else if(isVMotion(value))
			{
				setIcon(vmIcon);
			}
			
			TreeNodeData info = (TreeNodeData)objectInfo;
			if (info.type == 3)
			{
				setIcon(snmpIcon);
			}
			else if (info.type == 9)
			{
				// The area alarm key is "[parent,node," with a trailing comma and no closing
				// bracket, so AreaManager.isAreaAlarm is given a prefix of longer area paths.
				String tmpString = "[";
				tmpString += node.getParent().toString();
				tmpString += ",";
				tmpString += node.toString();
				tmpString += ",";
				String areaName = tmpString;
				if(AreaManager.isAreaAlarm(areaName))
				{
					setIcon(areawarnIcon);
				}
				else
				{
					setIcon(areaIcon);
				}
			}
			else if(info.type == 10)				//UPS node
			{
				// Device alarms are looked up by a bracketed key: "[grandparent,parent,node]" at
				// depth 3, otherwise "[parent,node]". AreaManager.getDeviceAlarm returning 1
				// selects the alarm icon.
				int iUPSIndex = 0;
				String sUPSName = "[";
				if(node.getLevel() == 3)
				{
					sUPSName += node.getParent().getParent().toString();
					sUPSName += ",";
				}
				sUPSName += node.getParent().toString();
				sUPSName += ",";
				sUPSName += node.toString();
				sUPSName += "]";

				iUPSIndex = AreaManager.getDeviceAlarm(sUPSName);
				if(iUPSIndex == 1)
				{
					setIcon(upswarnIcon);
				}
				else
				{
					setIcon(upsIcon);
				}
			}
			else if (info.type == 4)		//agent node
			{
				if (info.getStatus() == 1)
				{
					setIcon(pcwarnIcon);
				} 
				else
				{
					setIcon(pcIcon);
				}
			} 
			else if (info.type == 5)		//port
			{
				// Ports labelled exactly "USB" or "Modbus" get their own icons, in both the normal
				// and the alarm state.
				if (info.getStatus() == 1)
				{
					if (node.toString().equals("USB"))
					{
						setIcon(USBportwarnIcon);
					}
					else if(node.toString().equals("Modbus"))				//modbus
					{
						setIcon(modbusWarnIcon);
					}
					else
					{
						setIcon(portwarnIcon);
					}
				} 
				else
				{
					if (node.toString().equals("USB"))
					{
						setIcon(USBportIcon);
					}
					else if(node.toString().equals("Modbus"))			//modbus
					{
						setIcon(modbusIcon);
					}
					else
					{
						setIcon(portIcon);
					}
				}
			} 
			else if (info.type == 6)		//UPS node
			{
				if (info.getStatus() == 1)
				{
					setIcon(upswarnIcon);
				} 
				else
				{
					setIcon(upsIcon);
				}
			} 
			else if (info.type == 8)		//cabinet node
			{
				if (info.getStatus() == 1)
				{
					setIcon(canbwarnIcon);
				} 
				else
				{
					setIcon(canbIcon);
				}
			} 
			else if (info.type == 7)		//module node
			{
				if (info.getStatus() == 1)
				{
					setIcon(modwarnIcon);
				} 
				else
				{
					setIcon(moduleIcon);
				}
			}
			return this;
		}
		
		/**
		 * Depths follow buildNodes: root 0, LAN or WAN 1, agent 2, port 3, UPS 4, cabinet or
		 * module 5, module inside a cabinet 6.
		 */
		protected boolean isCabinet(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if ((node.getLevel() == 5) && (node.toString().indexOf("Cabinet") != -1))
			{
				return true;
			}
			return false;
		}
		
		protected boolean isModule(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			// A depth-5 node whose label contains "Module", or any depth-6 node, counts as a
			// module.
			if ((node.getLevel() == 5) && (node.toString().indexOf("Module") != -1)
			   ||
			   (node.getLevel() == 6))
			{
				return true;
			}
			return false;
		}
	
		protected boolean isUPS(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (node.getLevel() == 4)
			{
				return true;
			}
			return false;
		}
		
		protected boolean isRoot(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (node.getLevel() == 0)
			{
				return true;
			}
			return false;
		}
	
		protected boolean isLan(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if ((node.getLevel() == 1)&&(node.toString().equals("LAN")))
			{
				return true;
			}
			return false;
		}
	
		protected boolean isInternet(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if ((node.getLevel() == 1)&&(node.toString().equals("WAN")))
			{
				return true;
			}
			return false;
		}
	
		protected boolean isPC(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (node.getLevel() == 2)
			{
				return true;
			}
			return false;
		}
		
		protected boolean isPort(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (node.getLevel() == 3)
			{
				return true;
			}
			return false;
		}
		
		/**
		 * Returns the outer tree's root, so the renderer sees the current model.
		 */
		public DefaultMutableTreeNode getTopNode()
		{
			return rootNode;
		}
		
		protected boolean isVMotion(Object value)
		{
		    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            // VMotionManager decides which nodes get the VMotion icon.
            return VMotionManager.isVMotionNode(node);
		}
	}	//MyRenderer
}
