package manager2;

final class Manager2$16 implements Runnable
{
	private Manager2 manager;

	Manager2$16(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Cancel test, queued by handleDeferredAction: sends the cancel-test command for the selected
	 * unit.
	 */
	public final void run()
	{
		Manager2.scheduleRefresh();
	}
}
