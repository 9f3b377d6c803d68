/*
 * Register view that supplies a filled RequestRegister for the presenter to send.
 */
package velleno.xinshi.com.myapplication.mvp.intf.IView;

import velleno.xinshi.com.myapplication.model.reqxs.RequestRegister;

public interface IRegisterView extends IBaseView{
    RequestRegister getRegisterInfo();

}
