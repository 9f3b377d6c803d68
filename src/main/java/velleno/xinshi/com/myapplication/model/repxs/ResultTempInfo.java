/*
 * Envelope with MaterExperRows under obj and an int total, but without a tag.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultTempInfo {
    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public MaterExperRows obj;
    @JsonProperty
    public int total;
}
