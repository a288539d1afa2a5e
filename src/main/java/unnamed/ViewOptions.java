package unnamed;

/**
 * One SMTP server preset of the mail settings: choosing the host in the server list fills in its
 * port, encryption (0 none, 1 SSL, 2 TLS) and whether it asks for a login.
 */
public final class ViewOptions {
    public String host;
    public int port = 25;
    public boolean authRequired = true;
    public int encryption = 0;

    public ViewOptions() {
    }
}
