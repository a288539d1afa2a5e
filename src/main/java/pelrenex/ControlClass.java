/*
 * Holds one serializable setting, an administrator password set at construction from
 * StatusUtils.encryptAes.
 */
package pelrenex;

import java.io.Serializable;

import unnamed.StatusUtils;

public class ControlClass implements Serializable {
    /* Control Class */
    // Administrator password
    public String sAdministratorPassword = StatusUtils.encryptAes(
        "", "CHANGE_ME_KEY_16");
}
