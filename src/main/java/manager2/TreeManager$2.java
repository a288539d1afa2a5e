package manager2;

final class TreeManager$2 implements Runnable
{
	private TreeManager manager;

	TreeManager$2(TreeManager outer)
	{
		manager = outer;
	}

	/**
	 * Acts on the WAN agent selected in the tree (the popup's delete item).
	 */
	public final void run()
	{
		TreeManager.handleWanAgentMenu(manager);
	}
}
