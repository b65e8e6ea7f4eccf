package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Sets what one gesture does. Key types 1 to 8 are once/double/triple click and long press, odd
 * for the left earbud and even for the right; the function is an index into the key function
 * list (0 none ... 9 noise control mode).
 */
public class KeyRequest extends Request {
    public KeyRequest(byte keyType, byte function) {
        super(CMD_KEY, keyType, function);
    }
}
