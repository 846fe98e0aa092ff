/*
 * Gives readable text for the three codes ResultCodeConverter can return, with a numbered fallback
 * for any other.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.infrared;

/** Text of a result code (see ResultCodeConverter). */
public class RResultCode {

    public static String getString(int code) {
        switch (code) {
            case 0:
                return "Success";
            case 1:
                return "Failure";
            case 18:
                return "Blocked by MDM policy";
            default:
                // Code 7, for example, reads "Result code 7".
                return "Result code " + code;
        }
    }
}
