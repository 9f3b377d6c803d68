/*
 * Paged result: total is read as an int and stays 0 if absent, and rows holds the VellenoInfo
 * entries.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VellenoInfos  {
    @JsonProperty
    public int total;
    @JsonProperty
    public List<VellenoInfo> rows;

}
