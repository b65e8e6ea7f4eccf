package com.ixnevo.earbuds.network.request;

public class ModifyPwdRequest {

}
