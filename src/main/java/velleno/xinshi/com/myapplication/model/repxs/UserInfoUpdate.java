/*
 * Response envelope whose obj is a plain string; its public fields map by name without
 * annotations, and toString prints all four.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoUpdate {

    public String msg;
    public String code;
    public String obj;
    public String token;

    @Override
    public String toString() {
        return "UserInfoUpdate [msg=" + msg + ", code=" + code + ", obj=" + obj
                + ", token=" + token + "]";
    }


}
