package manager2.vm;

/**
 * Names shared by the vMotion view's rows and their provider.
 */
public interface VMConst {
    /**
     * What a row stands for: a managing center or a virtualization host.
     */
    public enum ProductType {
        Center, Host
    }
}
