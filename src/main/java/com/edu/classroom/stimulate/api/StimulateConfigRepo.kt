/*
 * Declares the config repository as an empty interface, which StimulateConfigRepoImpl implements.
 */
package com.edu.classroom.stimulate.api

interface StimulateConfigRepo
