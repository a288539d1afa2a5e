package manager2;

final class TreeManager$5 implements Runnable
{
	private TreeManager manager;

	TreeManager$5(TreeManager outer)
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
