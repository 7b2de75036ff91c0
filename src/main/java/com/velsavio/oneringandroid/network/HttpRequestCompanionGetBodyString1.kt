package com.velsavio.oneringandroid.network
