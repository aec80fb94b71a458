package adevents

typealias AdState = h2.a_2
