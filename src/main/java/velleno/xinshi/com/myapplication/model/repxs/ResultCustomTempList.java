/*
 * Envelope whose obj is read as MaterExperRows, so its rows come back as MaterExper entries, with
 * total and tag alongside code and msg.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultCustomTempList {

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
