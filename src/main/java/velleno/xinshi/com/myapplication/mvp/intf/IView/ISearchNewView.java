/*
 * Adds no methods to IBaseView; it only gives the search view its own type.
 */
package velleno.xinshi.com.myapplication.mvp.intf.IView;

public interface ISearchNewView extends IBaseView{
}
