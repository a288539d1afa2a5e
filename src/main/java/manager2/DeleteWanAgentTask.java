package manager2;

final class DeleteWanAgentTask implements Runnable
{
	private TreeManager manager;

	DeleteWanAgentTask(TreeManager outer)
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
