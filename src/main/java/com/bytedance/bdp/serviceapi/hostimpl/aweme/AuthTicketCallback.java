package com.bytedance.bdp.serviceapi.hostimpl.aweme;

/**
 * Receives the aweme auth ticket (BdpAwemeService.requestAuthTicket).
 */
public interface AuthTicketCallback {
}
