package manager2;

final class OpenHelpTask implements Runnable
{
	private Manager2 manager;

	OpenHelpTask(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Toolbar help button: opens the help set.
	 */
	public final void run()
	{
		manager.openHelpFromToolBar();
	}
}
