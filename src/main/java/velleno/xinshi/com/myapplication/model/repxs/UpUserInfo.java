/*
 * Carries the editable user profile fields (company, address, phone, email, update time) together
 * with a token and tag; unknown keys are ignored when read from JSON.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpUserInfo {

    //需要更新的用户信息
    @JsonProperty
    public String userCompany;
    @JsonProperty
    public String address;
    @JsonProperty
    public String telePhone;
    @JsonProperty
    public String updateTime;
    @JsonProperty
    public String email;



    @JsonProperty
    public String token;


    public String tag;

}
