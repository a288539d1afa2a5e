package unnamed;

/**
 * Helper object of the manager's dialogs. Dialog_LANWakeUp creates one while it builds itself and
 * uses nothing from it, so it has no members beyond the constructor.
 */
public final class DialogHelper {
    public DialogHelper() {
    }
}
