/*
 * Response envelope whose obj holds a UserInfoRows list of users, alongside msg, code, token and
 * tag; Jackson drops unknown JSON keys.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultUserAudioInfo {

    @JsonProperty
    public String msg;
    @JsonProperty
    public String code;
    @JsonProperty
    public UserInfoRows obj;
    @JsonProperty
    public String token;


    public String tag;
}
