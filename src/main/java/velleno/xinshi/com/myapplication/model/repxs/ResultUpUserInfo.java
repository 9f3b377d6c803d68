/*
 * Envelope that carries an UpUserInfo under obj, plus code, msg and token.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultUpUserInfo {
    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public UpUserInfo obj;
    @JsonProperty
    public String token;
    public String tag;
}
