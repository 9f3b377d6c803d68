/*
 * Wraps the rows array of a news response into New items; it is null when the key is missing.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewRows {

    @JsonProperty
    public List<New> rows;





}
