/*
 * Holds one experiment project entry, a name and a code, that Jackson reads from JSON. toString
 * prints both fields, and Mater's toString uses it when it prints its list.
 */
package velleno.xinshi.com.myapplication.model.reqxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys in the JSON that match no field are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Exper implements Serializable {

    @JsonProperty
    public String experProjectName;

    @JsonProperty
    public String experProjectCode;

    @Override
    public String toString() {
        return "Exper{" +
                "experProjectName='" + experProjectName + '\'' +
                ", experProjectCode='" + experProjectCode + '\'' +
                '}';
    }
}
