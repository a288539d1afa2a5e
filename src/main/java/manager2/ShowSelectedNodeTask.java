package manager2;

final class ShowSelectedNodeTask implements Runnable
{
	private TreeManager manager;

	ShowSelectedNodeTask(TreeManager outer)
	{
		manager = outer;
	}

	/**
	 * Shows the view of the newly selected tree node.
	 */
	public final void run()
	{
		TreeManager.handleSelectionChanged(manager);
	}
}
