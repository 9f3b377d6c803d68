/*
 * View that, besides the base callbacks, receives a VellenoDetail to display.
 */
package velleno.xinshi.com.myapplication.mvp.intf.IView;

import velleno.xinshi.com.myapplication.model.repxs.VellenoDetail;

public interface IVellenoDetailView extends IBaseView{
    void setDetailInfo(VellenoDetail detail);
}
