/*
 * Registration request body in which every field starts as an empty string. The presenters send
 * this same shape for register, verification code and forgot-password calls.
 */
package velleno.xinshi.com.myapplication.model.reqxs;

public class RequestRegister {
    /**
     * type :
     * phone :
     * password :
     * nickname :
     * verificationCode :
     * invitationCodeOthers :
     */

    public String type = "";
    public String phone = "";
    public String nickname = "";//昵称
    public String password = "";
    public String verificationCode = "";
    public String invitationCodeOthers = "";//邀请码

}
