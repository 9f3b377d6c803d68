/*
 * User account record that Jackson reads from JSON. Keys with no matching field are ignored.
 * Because the fields are public, they bind by name without annotations.
 */
package velleno.xinshi.com.myapplication.model.well;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo implements Serializable {

    public String password;
    public String phone;
    public String updateTime;
    public String hasPassword;
    public String createTime;
    public String id;
    public String invitationCodeMy;
    public String invitationCodeOthers;
    public String verificationCode;
    public String name;
    public String isDeleted;
    public String nickname;
    public String computePower;
    /**
     * This is the only non-string field, so a missing key leaves it false rather than null.
     */
    public boolean authenticationStatus;
    public String token;
    public String card;
    public String sex;
    public String picId;
    public String picRequestUrl;

}
