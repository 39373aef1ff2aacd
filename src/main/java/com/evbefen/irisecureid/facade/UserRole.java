/*
 * Lists the roles a UserInfo can hold, serialized by constant name.
 */
package com.evbefen.irisecureid.facade;

public enum UserRole {
  ROLE_ADMIN,
  ROLE_MANAGER,
  ROLE_OPERATOR,
  ROLE_EVBEFEN_VIEW,
  ROLE_EVBEFEN_EDIT
}
