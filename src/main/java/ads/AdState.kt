package ads

typealias AdState = h2.a_2
