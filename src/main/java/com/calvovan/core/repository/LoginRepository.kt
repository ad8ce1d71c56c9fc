/*
 * Handles the session: login fetches credentials and stores them for loginData. logout only tells
 * the server, and removeToken separately clears the stored login.
 */
package com.calvovan.core.repository

import androidx.lifecycle.LiveData

import com.calvovan.core.local.dao.LoginDao
import com.calvovan.core.model.Login
import com.calvovan.core.remote.EMTApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepository(private val emtApi: EMTApi, private val loginDao: LoginDao) {

    val loginData: LiveData<Login> = loginDao.selectLogin()

    suspend fun login() {
        withContext(Dispatchers.IO) {
            val loginRequest = emtApi.login().await()
            // Only the first entry is stored; an empty data list throws before any insert.
            loginDao.insertLogin(loginRequest.data[0])
        }
    }

    suspend fun logout(token: String) {
        withContext(Dispatchers.IO) {
            emtApi.logout(token).await()
        }
    }

    /**
     * Unlike the other calls, it does not switch to IO itself, so the caller picks the thread.
     */
    fun removeToken() {
        loginDao.deleteLogin()
    }
}
