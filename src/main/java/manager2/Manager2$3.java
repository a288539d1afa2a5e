package manager2;

final class Manager2$3 implements Runnable
{
	private Manager2 manager;

	Manager2$3(Manager2 outer)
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
