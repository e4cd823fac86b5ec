/*
 * Declares no fields or methods, so an instance carries no response content.
 */
package com.example.cloudcat.cloudcat.entity.pintuan;

import java.io.Serializable;

public class GetProTcListResBean implements Serializable {

}
