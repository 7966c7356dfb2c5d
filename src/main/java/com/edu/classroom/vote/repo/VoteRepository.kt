/*
 * Empty interface that VoteRepoImpl implements; it declares no members.
 */
package com.edu.classroom.vote.repo

interface VoteRepository {}
