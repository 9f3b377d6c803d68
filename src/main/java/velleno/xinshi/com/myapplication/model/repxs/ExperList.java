/*
 * Pairs an experiment project code with its name. MaterList holds a list of these, so this class
 * must stay Serializable for MaterList's serialization of that list to succeed.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExperList implements Serializable{
    @JsonProperty
    public String experProjectCode;
    @JsonProperty
    public String experProjectName;



}
