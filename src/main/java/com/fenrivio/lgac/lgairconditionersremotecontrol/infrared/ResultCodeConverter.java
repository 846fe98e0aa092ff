package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

/**
 * Turns a result code of the QuickSet service into one IIRBlaster reports: 0 success,
 * 18 blocked by MDM policy, 1 failure (any other code).
 */
public class ResultCodeConverter {

    public static int matchToExternalResultCode(int code) {
        if (code == 0 || code == 18) {
            return code;
        }
        return 1;
    }
}
