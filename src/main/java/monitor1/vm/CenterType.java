package monitor1.vm;

/**
 * Kind of a managing center: a vCenter, or else a XenCenter.
 */
public enum CenterType {
	VCENTER, XENCENTER
}
