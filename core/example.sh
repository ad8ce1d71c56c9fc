#!/usr/bin/env bash
# Starts the Donostia open-data and Madrid EMT MobilityLabs stand-ins on loopback and runs the data
# library's example against them (CoreExample), printing what each city's layer got back.
# Usage: bash core/example.sh [donostia port] [emt port]
set -euo pipefail
cd "$(dirname "$0")/.."
donostia=${1:-8089}
emt=${2:-8090}
mvn -B -q -pl stubs -am compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
classpath="stubs/target/classes:$(cat stubs/target/classpath.txt)"
java -cp "$classpath" com.calvovan.stubs.server.DonostiaServer "$donostia" &
servers=$!
java -cp "$classpath" com.calvovan.stubs.server.EmtServer "$emt" &
servers="$servers $!"
trap 'kill $servers' EXIT
mvn -B -q -pl core -am test -Dtest=CoreExample -Dsurefire.failIfNoSpecifiedTests=false \
  -Ddonostia.api.url="http://127.0.0.1:$donostia/" -Demt.api.url="http://127.0.0.1:$emt/" \
  -Dsurefire.printSummary=false -DtrimStackTrace=true
