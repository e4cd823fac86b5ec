/*
 * Declares no members, so an instance carries no data beyond its type.
 */
package com.example.cloudcat.cloudcat.entity.update;

public class GetUpdateAppResponseBean {

}
