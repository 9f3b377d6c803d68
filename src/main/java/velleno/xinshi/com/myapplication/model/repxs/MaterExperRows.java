/*
 * Wraps the rows array into MaterExper entries; it is shared as obj by three result envelopes.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MaterExperRows {

    @JsonProperty
    public List<MaterExper> rows;





}
