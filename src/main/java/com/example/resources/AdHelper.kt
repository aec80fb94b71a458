package com.example.resources

typealias AdHelper = AdShowGate
