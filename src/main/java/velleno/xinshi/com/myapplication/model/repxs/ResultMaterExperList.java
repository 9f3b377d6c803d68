/*
 * Envelope with the same shape as ResultCustomTempList: MaterExperRows under obj, plus total and
 * tag.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultMaterExperList {
@JsonProperty
public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public MaterExperRows obj;
    @JsonProperty
    public int total;
    @JsonProperty
    public String tag;
}
