/*
 * Response envelope whose obj carries a VellenoInfos page (total plus rows); unlike the user
 * envelopes, it has no token field.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultVelleno {

    @JsonProperty
    public String msg;
    @JsonProperty
    public String code;
    @JsonProperty
    public VellenoInfos obj;
    @JsonProperty
    public String tag;
}
