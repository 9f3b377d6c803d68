/*
 * Envelope with only code, msg and MateralRows under obj; it has no total or tag.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultMateralList {
    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public MateralRows obj;

}
