package unnamed;

/**
 * Poller of the SNMP side, made when the local IP type (1959) is 2 or 3; running = false ends it.
 */
final class PollHandler {
    boolean running = true;
}
