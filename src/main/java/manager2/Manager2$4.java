package manager2;

final class Manager2$4 implements Runnable
{
	private Manager2 manager;

	Manager2$4(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Toolbar web button: opens the vendor site.
	 */
	public final void run()
	{
		manager.openVendorSite();
	}
}
