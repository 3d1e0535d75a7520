package ponta.mhn.com.new_ponta_andorid;

import androidx.databinding.BindingBuildInfo;

/**
 * This is generated code. Do not modify by hand.
 */
@BindingBuildInfo
public class DataBindingInfo {
}
