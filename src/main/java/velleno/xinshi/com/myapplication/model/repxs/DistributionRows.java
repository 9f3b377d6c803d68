/*
 * Groups a list of Distribution rows with a total count under obj in ResultDistributionList.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributionRows {
    @JsonProperty
    public List<Distribution> rows;
    /**
     * total is public, so Jackson binds it without an annotation; it stays 0 when the key is
     * missing.
     */
    public int total;

}
