package com.bytedance.bdp.bdpbase.service;

/**
 * Base of every service interface that BdpManager hands out.
 */
public interface IBdpService {
}
