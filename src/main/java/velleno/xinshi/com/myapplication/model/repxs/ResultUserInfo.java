/*
 * Response envelope like ResultUserAudioInfo, but obj holds a single UserInfo; unknown JSON keys
 * are dropped, so extra server fields don't fail parsing.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultUserInfo {

    @JsonProperty
    public String msg;
    @JsonProperty
    public String code;
    @JsonProperty
    public UserInfo obj;
    @JsonProperty
    public String token;

    public String tag;
}
